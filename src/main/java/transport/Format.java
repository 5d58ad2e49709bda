package transport;

/** The encoding of stored event payloads. */
public final class Format {
}
