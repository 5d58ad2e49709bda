// Stand-in for Firebase's component factory: makes a component from its dependencies.
package components;

public interface InstanceFactory {
    Object create(DependencyContainer container);
}
