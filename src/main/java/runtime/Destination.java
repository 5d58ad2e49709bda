package runtime;

/** Where events go: a backend and the priority they are sent with. */
public final class Destination {
    public final String backendName;
    public final int priority;

    /**
     * backendName and priority together pick a row of transport_contexts in SqliteEventStore.
     */
    public Destination(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
