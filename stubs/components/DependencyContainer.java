// Stand-in for Firebase's component container: hands out the registered components.
package components;

public interface DependencyContainer {
    <T> T get(Class<T> type);

    <T> Provider<T> getProvider(Class<T> type);

    /** Gives a component when asked. */
    interface Provider<T> {
        T get();
    }
}
