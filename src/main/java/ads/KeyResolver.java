package ads;

/** Turns a site key into what the ad request needs. */
public interface KeyResolver {
    /**
     * Returns whatever the ad request needs for this key; the result is typed only as Object.
     */
    Object resolve(String key);
}
