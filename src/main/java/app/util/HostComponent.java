package app.util;

/**
 * A component that belongs to a host.
 */
public class HostComponent {
    /**
     * Fixed at construction, so a component keeps the host it was made for.
     */
    public final ComponentHost host;

    public HostComponent(ComponentHost host) {
        this.host = host;
    }
}
