package tasks;

/** A blocking piece of work that gives a result. */
public interface TaskBlock {
    /**
     * Blocks until the work is done, then gives its result.
     */
    Object run();
}
