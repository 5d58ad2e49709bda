package store;

import java.util.Map;
import java.util.Set;

import metrics.DropReport;
import runtime.Destination;

/** Keeps events per destination until they are sent, and counts the ones that were dropped. */
public interface EventStore {
    /** Removes events older than the store keeps them; returns how many went. */
    int cleanUp();

    /** The destinations that have events waiting. */
    Iterable<Destination> loadActiveContexts();

    /**
     * True while the destination still has events waiting to be sent.
     */
    boolean hasPendingEvents(Destination destination);

    /** The waiting events of the destination, by event id, each with its metadata rows. */
    Map<Long, Set<SqliteEventStore.Row>> loadEvents(Destination destination);

    /**
     * Drops are counted per log source and reason.
     */
    void recordDropped(long count, DropReport.Reason reason, String logSource);
}
