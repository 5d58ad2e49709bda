package app.util;

/**
 * The worker core behind a ServiceBridge, owning its storage.
 */
public final class ServiceCore {
    public final Storage storage;

    public ServiceCore(Storage storage) {
        this.storage = storage;
    }

    // Brings the core to a usable state: its storage is initialised on first use.
    public synchronized void prepare() {
        // Synchronized, so two threads cannot both see uninitialised storage and initialise it
        // twice.
        if (!storage.initialized) {
            storage.initialize();
        }
    }
}
