// Stand-in for the Facebook SDK's fetched app settings: only whether implicit events may be logged.
package com.facebook.internal;

public class FetchedAppSettings {
    private final boolean supportsImplicitLogging;

    public FetchedAppSettings(boolean supportsImplicitLogging) {
        this.supportsImplicitLogging = supportsImplicitLogging;
    }

    public boolean getSupportsImplicitLogging() {
        return supportsImplicitLogging;
    }
}
