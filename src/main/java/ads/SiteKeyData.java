package ads;

/** The site key an ad request is made with. */
public final class SiteKeyData {
    public final String key;

    public SiteKeyData(String key) {
        // The key is stored as given, with no null or empty check.
        this.key = key;
    }
}
