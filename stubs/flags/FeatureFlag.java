// Stands in for the measurement SDK's feature flag that RelativeTimeFormatter supplies: the flag has
// its default value, off.
package flags;

public final class FeatureFlag {
    public static final FeatureFlag INSTANCE = new FeatureFlag();

    public FeatureFlag get() {
        return this;
    }

    public Object value() {
        return Boolean.FALSE;
    }
}
