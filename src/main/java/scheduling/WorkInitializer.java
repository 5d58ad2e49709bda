package scheduling;

import runtime.Destination;
import store.EventStore;

/** Hands every destination that has events waiting to the scheduler. */
public final class WorkInitializer {
    public final EventStore store;
    public final Scheduler scheduler;

    public WorkInitializer(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    /**
     * Is given each destination that has waiting events, with an attempt number.
     */
    public interface Scheduler {
        void schedule(Destination destination, int attempt);
    }
}
