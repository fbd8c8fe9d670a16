/*
 * Serves two unrelated callbacks behind one Function2, chosen by kind at construction; target is
 * cast on each call to the type its branch needs, so a target of the wrong type fails with
 * ClassCastException only when invoked.
 */
package app.config2;

import androidx.compose.ui.unit.Dp;
import compose.MutableState2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt;

/**
 * Two-argument callback: kind 0 stores the first dp value into a state,
 * any other kind forwards to the flow collector's context check.
 */
public final class ValueSetter implements Function2 {
    public final int kind;
    public final Object target;

    public ValueSetter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object object = this.target;
        switch (this.kind) {
            case 0:
                Dp first = (Dp) p1;
                Dp second = (Dp) p2;
                // Only the first Dp's value reaches the state, wrapped in a new Dp instance.
                float dpValue = first.e;
                ik.c_2 permissions = SplashScreen.notificationPermissions;
                Dp dp = new Dp(dpValue);
                ((MutableState2) object).setValue(dp);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 lands here, with p1 unboxed as an int index and p2 cast to
                // a context element.
                int index = ((Integer) p1).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) p2;
                return SafeCollector_commonKt.a((SafeCollector) object, index, element);
        }
    }
}
