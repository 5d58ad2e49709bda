// Stands in for Firebase components' Deferred: a value that may become available later.
package deferred;

public interface Deferred {
    interface Handler {
        void handle(Provider provider);
    }
}
