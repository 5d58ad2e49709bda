/*
 * Base for host components that initialize only once. Construction counts the component as created
 * on its host. initialize runs the subclass hook and marks success only when the hook returns
 * false.
 */
package app.util;

public abstract class InitializableComponent extends HostComponent {
    public boolean initialized;

    public InitializableComponent(ComponentHost h2Vars) {
        super(h2Vars);
        ++this.host.createdComponents;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }

        throw new IllegalStateException("Not initialized");
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A true result leaves the component uninitialized and uncounted, so initialize can safely
        // be called again later.
        if (this.doInitialize()) {
            return;
        }

        this.host.initializedComponents.incrementAndGet();
        this.initialized = true;
    }
}
