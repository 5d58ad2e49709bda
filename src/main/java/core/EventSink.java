package core;

/** Delivers one event to the listener it is given. */
public interface EventSink {
    /**
     * The listener is untyped, so each sink casts it to the type it expects.
     */
    void accept(Object listener);
}
