package media;

/** A player event value handed on to the event listeners. */
public final class State {
}
