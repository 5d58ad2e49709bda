/*
 * Receives one ErrorInfo, which carries a code, a message and an optional cause.
 */
package core;

public interface ErrorListener {
    void onError(ErrorInfo error);
}
