package resource;

/** A loaded resource. */
public interface Resource<Z> {
    /**
     * Returns the loaded value of type Z.
     */
    Z get();
}
