/*
 * Callback that produces a value of any type on request.
 */
package ads;

public interface ValueSupplier {
    Object supply();
}
