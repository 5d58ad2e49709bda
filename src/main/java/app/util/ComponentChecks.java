package app.util;

/**
 * Fails fast on components used before they exist or are ready.
 */
public final class ComponentChecks {
    /**
     * Throws IllegalStateException when the component is missing or not initialised yet.
     */
    public static void requireInitialized(InitializableComponent component) {
        // A null component fails here, before checkInitialized is called on it.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        component.checkInitialized();
    }
}
