// Stand-in for Firebase Analytics (not served, its service can't be had): it sends nothing and
// records each event it is given, name and parameters, in the order logged.
package com.google.firebase.analytics;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
    }

    /** One logged event. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public final List<LoggedEvent> logged = new ArrayList<>();

    public void logEvent(String name, Bundle params) {
        synchronized (logged) {
            logged.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        }
    }
}
