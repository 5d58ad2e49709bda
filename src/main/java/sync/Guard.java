package sync;

/** Runs work as one critical section. */
public interface Guard {
    /**
     * The body run inside the critical section; its result is returned.
     */
    interface Work {
        Object execute();
    }
}
