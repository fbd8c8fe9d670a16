/*
 * Supplies three composable bodies, chosen by variant, that Compose calls with a Composer and a
 * changed bit mask. Variants 0 and 1 draw nothing and at most skip their group. Variant 2 skips
 * under the same condition and otherwise draws an IconButton showing ic_close_preview with the
 * content description "Back". ButtonStyles wraps these shared instances into Compose lambda
 * instances.
 */
package app.dradelix;

import app.ui.components.IconButtonComposables;
import app.ui.paywall.IconPainter;
import app.ui.theme.ColorValue;

import com.landetia.android.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableBackLambda implements Function2 {
    /**
     * These constants fix the variant numbers: EMPTY_CONTENT is 0, SECOND_EMPTY_CONTENT is 1 and
     * INSTANCE is 2.
     */
    public static final ComposableBackLambda EMPTY_CONTENT = new ComposableBackLambda(0);
    public static final ComposableBackLambda SECOND_EMPTY_CONTENT = new ComposableBackLambda(1);
    public static final ComposableBackLambda INSTANCE = new ComposableBackLambda(2);
    public final int variant;

    public ComposableBackLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any variant other than 0 or 1 takes the drawing branch.
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Skip the group when nothing changed and the composer allows skipping.
                if ((((Number) p2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Only the two low bits decide: a mask of 6 gives 6 & 3 = 2 and may skip, while a
                // mask of 3 gives 3 and goes straight to the return.
                if ((((Number) p2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.Composer composerImpl;
                // The && stops before the cast and getSkipping when the low bits are not 2, so a
                // mask of 1 draws the icon directly; a mask of 2 draws it only if the composer is
                // not skipping.
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The painter is resolved through the same composer, so the icon resource is
                    // looked up inside the current composition.
                    IconButtonComposables.IconButton(IconPainter.painterResource(R.drawable.ic_close_preview, composer, 0), "Back", null, ColorValue.unspecified_scrim_alpha_0_9_premultiplied, composer, 3120, 4);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
