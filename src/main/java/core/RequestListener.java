package core;

/** Delivers a request's outcome to the listener it is given. */
public interface RequestListener {
    /**
     * The listener is untyped, so the implementation casts it to what it expects.
     */
    void accept(Object listener);
}
