// Stand-in for the Facebook SDK's app-settings manager. The settings come from Facebook's server, which this
// app cannot reach: no application has fetched settings.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {
    }

    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
