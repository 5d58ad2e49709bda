package app.util;

/**
 * Gives deferred work its way to the worker core.
 */
public final class ServiceBridge {
    /**
     * Fixed at construction; the bridge never swaps its core.
     */
    public final ServiceCore core;

    public ServiceBridge(ServiceCore core) {
        this.core = core;
    }
}
