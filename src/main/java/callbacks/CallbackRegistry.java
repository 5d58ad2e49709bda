package callbacks;

/** Holds the callbacks a caller registered; a Callback marks a class that can be one. */
public final class CallbackRegistry {
    /**
     * An empty marker: implementing it adds no methods.
     */
    public interface Callback {
    }
}
