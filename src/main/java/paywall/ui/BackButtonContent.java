/*
 * Composable body that draws the close icon as an icon button labelled Back in the scheme's
 * content color, or skips when Compose reports nothing to redraw.
 */
package paywall.ui;

import app.compose3.ColorScheme;
import app.material.IconButtonComposables;
import app.ui.paywall.IconPainter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonContent implements Function2 {

    public static final BackButtonContent INSTANCE = new BackButtonContent();

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping;
        // otherwise it emits the button.
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.getSkipping()) {
            IconButtonComposables.iconButton(IconPainter.painterResource(com.landetia.android.app.R.drawable.ic_close, composer2, 0), "Back", null, ColorScheme.contentColor, composer2, 48, 4);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
