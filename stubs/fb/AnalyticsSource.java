// Stands in for Firebase KTX's entry object, in the spelling md.AnalyticsHolder takes.
package fb;

public final class AnalyticsSource {
    public static final AnalyticsSource INSTANCE = new AnalyticsSource();

    private AnalyticsSource() {
    }
}
