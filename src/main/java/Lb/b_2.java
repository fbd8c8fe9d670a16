package Lb;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.InspectorInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Compose UI's modifier helpers under the short names that the compiled-form code calls. */
public final class b_2 {
    private b_2() {}

    public static Modifier N(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** composed(inspectorInfo, factory) */
    public static Modifier u(Modifier modifier, Function1<? super InspectorInfo, Unit> inspectorInfo,
                             Function3<? super Modifier, ? super Composer, ? super Integer, ? extends Modifier> factory) {
        return ComposedModifierKt.composed(modifier, inspectorInfo, factory);
    }

    /** clip(shape) */
    public static Modifier s(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    /** systemBarsPadding() (the reels maker screen's column, under the system bars) */
    public static Modifier a0(Modifier modifier) {
        return WindowInsetsPadding_androidKt.systemBarsPadding(modifier);
    }

    /** safeDrawingPadding() (the story export screen's scaffold, clear of the system bars and the keyboard) */
    public static Modifier b0(Modifier modifier) {
        return WindowInsetsPadding_androidKt.safeDrawingPadding(modifier);
    }
}
