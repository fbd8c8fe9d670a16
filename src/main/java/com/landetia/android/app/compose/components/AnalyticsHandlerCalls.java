package com.landetia.android.app.compose.components;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

/** ReportOnLaunch in the compiled form the destinations call it (keys, event, composer, changed). */
public final class AnalyticsHandlerCalls {
    private AnalyticsHandlerCalls() {}

    public static void ReportOnLaunch(Object[] keys, Function0 event, Composer composer, int changed) {
        AnalyticsHandlerKt.ReportOnLaunch(keys, event, composer, changed);
    }
}
