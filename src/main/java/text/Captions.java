package text;

/** Captions handed on to the event listeners. */
public final class Captions {
}
