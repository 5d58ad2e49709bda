/*
 * Receiver that is handed each event the server sends.
 */
package remote;

public interface RemoteEventListener {
    void onRemoteEvent(RemoteEvent event);
}
