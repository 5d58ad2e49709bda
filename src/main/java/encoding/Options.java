package encoding;

/** Options a resource is loaded and encoded with. */
public final class Options {
}
