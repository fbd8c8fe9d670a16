/*
 * Two-argument function that writes its first Float argument into a MutableFloatState through f()
 * and returns Unit. The second Float is only dereferenced, never stored. For example, invoke(3.5f,
 * 0f) sets the state to 3.5 under any variant.
 */
package app.flow8;


import app.editor.render.MotionSceneKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatSetterLambda implements Function2 {

    public final int variant;

    public final androidx.compose.runtime.MutableFloatState state;

    public FloatSetterLambda(androidx.compose.runtime.MutableFloatState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.MutableFloatState state = this.state;
        int i = this.variant;
        // Unboxing here means a null or non-Float first argument throws before anything is
        // written.
        float value = ((Float) obj).floatValue();
        Float second = (Float) obj2;
        switch (i) {
            case 0:
                // Each branch dereferences the second argument, so a null second argument throws
                // NullPointerException before the state changes. Variants 0 and 1 also read
                // InAppUpdateContent.$stable, and the default reads MotionSceneKt.bottomBarHeight,
                // with neither value used.
                second.getClass();
                int i2 = InAppUpdateContent.$stable;
                state.f(value);
                return unit;
            case 1:
                second.floatValue();
                int i3 = InAppUpdateContent.$stable;
                state.f(value);
                return unit;
            case 2:
                second.floatValue();
                state.f(value);
                return unit;
            default:
                second.floatValue();
                float f = MotionSceneKt.bottomBarHeight;
                state.f(value);
                return unit;
        }
    }
}
