// Stands in for Firebase components' Provider.
package deferred;

public interface Provider {
    Object get();
}
