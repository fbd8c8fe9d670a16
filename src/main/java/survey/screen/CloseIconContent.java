/*
 * Composable body for the survey close button: unless recomposition can be skipped, it loads the
 * close drawable and draws an icon button described as "Close" in the scheme's content color.
 */
package survey.screen;

import app.material.IconButtonComposables;


import app.compose3.ColorScheme;
import app.ui.paywall.IconPainter;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

public final class CloseIconContent implements Function2 {
    public static final CloseIconContent Instance = new CloseIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        // Skip recomposition only when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
            Painter painter = IconPainter.painterResource(com.landetia.android.app.R.drawable.ic_close, composer2, 0);
            long j = ColorScheme.contentColor;
            IconButtonComposables.iconButton(painter, "Close", Modifier.Companion, j, composer2, 432, 0);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
