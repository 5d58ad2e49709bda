package core;

/** Runs an action on the subscriber it is given. */
public interface ActionSink {
    /**
     * The subscriber is typed Object, so implementations must cast it themselves.
     */
    void accept(Object subscriber);
}
