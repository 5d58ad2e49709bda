// Stands in for Firebase Analytics: nothing is sent; every event and user property is kept in
// memory where a test can read it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The recorder that callers reach through the field. */
    public final Recorder a = new Recorder();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.c(null, name, params, false, true, null);
    }

    public static final class Recorder {
        /** Logged event names, and their parameters at the same index. */
        public final List<String> events = new ArrayList<>();
        public final List<Bundle> params = new ArrayList<>();
        public final Map<String, String> userProperties = new HashMap<>();

        /** Logs an event. */
        public void c(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
            events.add(name);
            this.params.add(params);
        }

        /** Sets a user property. */
        public void a(String origin, String name, String value, boolean a) {
            userProperties.put(name, value);
        }
    }
}
