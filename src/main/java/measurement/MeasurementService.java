/*
 * Implements AnalyticsService by forwarding every call to one j0_2 instance. Methods that return
 * data create a V_2, hand a task built around it to the service's f, then call d on the V_2 with a
 * per-method long; most then pass the outcome through V_2.f with the expected class. Methods
 * returning nothing only submit a task, except logEventNoCheck, which calls the service's i
 * directly. Several reads replace a null outcome with a default, while the String getters return
 * the converted value as is.
 */
package measurement;

import analytics.AnalyticsService;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.s0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementService implements AnalyticsService {
    public final j0_2 service;

    public MeasurementService(j0_2 textAlignRight) {
        this.service = textAlignRight;
    }

    @Override // analytics.AnalyticsService
    public final long generateSessionId() {
        j0_2 textAlignRight = this.service;
        V_2 editorState2 = new V_2();
        // q0_2 is built with 1 here and with 0 in getGmpAppId; the two calls differ only in that
        // int.
        textAlignRight.f(new q0_2(textAlignRight, editorState2, 1));
        Long l = (Long) V_2.f(editorState2.d(500L), Long.class);
        // A null outcome falls back to a locally generated id rather than being returned.
        if (l == null) {
            long nanoTime = System.nanoTime();
            // The result is discarded; the call throws NullPointerException if b is null.
            textAlignRight.b.getClass();
            // Fallback id: random seed from both clocks plus a running counter
            return new Random(System.currentTimeMillis() ^ nanoTime).nextLong() + ++textAlignRight.f;
        }
        return l.longValue();
    }

    @Override // analytics.AnalyticsService
    public final String getAppInstanceId() {
        j0_2 textAlignRight = this.service;
        V_2 editorState2 = new V_2();
        // r0_2 is built with 2 here; getCurrentScreenName uses 0, getCurrentScreenClass uses 1 and
        // clearConditionalUserProperty uses 3.
        textAlignRight.f(new r0_2(textAlignRight, editorState2, 2));
        return (String) V_2.f(editorState2.d(500L), String.class);
    }

    @Override // analytics.AnalyticsService
    public final int getMaxUserProperties(String str) {
        j0_2 textAlignRight = this.service;
        V_2 editorState2 = new V_2();
        textAlignRight.f(new l0_2(textAlignRight, str, editorState2, 1));
        Integer num = (Integer) V_2.f(editorState2.d(10000L), Integer.class);
        // A null outcome reports 25.
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override // analytics.AnalyticsService
    public final void setMinimumSessionDuration(String str) {
        j0_2 textAlignRight = this.service;
        textAlignRight.f(new o0_2(textAlignRight, str, 1));
    }

    @Override // analytics.AnalyticsService
    public final String getCurrentScreenName() {
        j0_2 textAlignRight = this.service;
        V_2 editorState2 = new V_2();
        textAlignRight.f(new r0_2(textAlignRight, editorState2, 0));
        return (String) V_2.f(editorState2.d(50L), String.class);
    }

    @Override // analytics.AnalyticsService
    public final void logEvent(String str, String str2, Bundle bundle) {
        j0_2 textAlignRight = this.service;
        textAlignRight.f(new m0_2(textAlignRight, str, str2, bundle, 0));
    }

    @Override // analytics.AnalyticsService
    public final void setConditionalUserProperty(Bundle bundle) {
        j0_2 textAlignRight = this.service;
        textAlignRight.f(new o0_2(textAlignRight, bundle, 0));
    }

    @Override // analytics.AnalyticsService
    public final void clearConditionalUserProperty(String str) {
        j0_2 textAlignRight = this.service;
        textAlignRight.f(new r0_2(textAlignRight, str, 3));
    }

    @Override // analytics.AnalyticsService
    public final Map getUserProperties(String str, String str2, boolean z) {
        Map map;
        j0_2 textAlignRight = this.service;
        V_2 editorState2 = new V_2();
        textAlignRight.f(new s0_2(textAlignRight, str, str2, z, editorState2));
        // Here d returns the Bundle directly, with no V_2.f conversion, and is given 5000.
        Bundle bundle = editorState2.d(5000L);
        // A null or empty bundle yields Collections.emptyMap(), which throws
        // UnsupportedOperationException on any later put.
        if (bundle == null || bundle.size() == 0) {
            map = Collections.emptyMap();
        } else {
            map = new HashMap(bundle.size());
            // Only double, long and string values are kept
            for (String str3 : bundle.keySet()) {
                Object obj = bundle.get(str3);
                // An Integer or Boolean value, for example, is dropped, so the map can end up with
                // fewer entries than the bundle it was sized from.
                if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                    map.put(str3, obj);
                }
            }
        }
        return map;
    }

    @Override // analytics.AnalyticsService
    public final String getGmpAppId() {
        j0_2 textAlignRight = this.service;
        V_2 editorState2 = new V_2();
        textAlignRight.f(new q0_2(textAlignRight, editorState2, 0));
        return (String) V_2.f(editorState2.d(500L), String.class);
    }

    @Override // analytics.AnalyticsService
    public final void logEventNoCheck(String str, String str2, Bundle bundle) {
        // Skips the V_2 and task pattern entirely and calls the service's i directly.
        this.service.i(str, str2, bundle);
    }

    @Override // analytics.AnalyticsService
    public final String getCurrentScreenClass() {
        j0_2 textAlignRight = this.service;
        V_2 editorState2 = new V_2();
        textAlignRight.f(new r0_2(textAlignRight, editorState2, 1));
        return (String) V_2.f(editorState2.d(500L), String.class);
    }

    @Override // analytics.AnalyticsService
    public final List getConditionalUserProperties(String str, String str2) {
        j0_2 textAlignRight = this.service;
        V_2 editorState2 = new V_2();
        textAlignRight.f(new m0_2(textAlignRight, str, str2, editorState2, 1));
        List list = (List) V_2.f(editorState2.d(5000L), List.class);
        // A null outcome becomes Collections.emptyList(), which is immutable; a non-null list is
        // returned as given.
        return list == null ? Collections.emptyList() : list;
    }
}
