package survey.screen;

import material.IconButtonComposables;


import app.compose3.ColorScheme;
import app.ui.paywall.IconPainter;

import modifier.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import graphics.Painter;

public final class CloseIconContent implements Function2 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final CloseIconContent Instance = new CloseIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        // Skip recomposition only when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer2).getSkipping()) {
            // The close drawable is tinted with the scheme's icon color and labelled "Close".
            Painter painter = IconPainter.load(com.landetia.android.app.R.drawable.ic_close, composer2, 0);
            long j = ColorScheme.iconColor;
            IconButtonComposables.icon(painter, "Close", ModifierCompanion.INSTANCE, j, composer2, 432, 0);
        } else {
            ((androidx.compose.runtime.Composer) composer2).skipToGroupEnd();
        }
        // Returns Unit whether the icon was drawn or skipped.
        return Unit.INSTANCE;
    }
}
