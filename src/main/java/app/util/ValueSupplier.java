package app.util;

/**
 * Supplies the current value of a provider.
 */
public interface ValueSupplier {
    /**
     * Returns Object, so callers cast to the provider type they expect.
     */
    Object getProvider();
}
