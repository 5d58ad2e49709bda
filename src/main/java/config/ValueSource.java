package config;

/** Supplies a value, read when asked for. */
public interface ValueSource {
    /**
     * Nothing here implies caching, so repeated calls may return different values.
     */
    Object get();
}
