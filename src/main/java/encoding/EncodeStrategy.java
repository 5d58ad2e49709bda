package encoding;

/** SOURCE: a resource is cached as the bytes it was decoded from. */
public enum EncodeStrategy {
    /**
     * The only constant, so a non-null strategy is always SOURCE.
     */
    SOURCE
}
