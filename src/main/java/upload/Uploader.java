package upload;

import store.EventStore;

/** Sends the stored events; counts what it drops in clientMetrics. */
public final class Uploader {
    public final EventStore store;
    /**
     * Drops are counted here, apart from the events held in store.
     */
    public final EventStore clientMetrics;

    public Uploader(EventStore store, EventStore clientMetrics) {
        this.store = store;
        this.clientMetrics = clientMetrics;
    }
}
