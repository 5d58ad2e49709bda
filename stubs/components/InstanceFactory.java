package components;

/** Stand-in for Firebase's component factory: makes a component from its dependencies. */
public interface InstanceFactory {
    Object create(DependencyContainer container);
}
