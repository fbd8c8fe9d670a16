/*
 * Holds one shared composable block, built once in the static initializer, that draws a back-arrow
 * icon labelled "Back" in the app icon tint; callers reuse backButtonComposable instead of
 * building a new block.
 */
package app.billing;

import colors.AppColors;
import composable.ComposableBlock;
import icons.BackIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.IconButtonComposables;

public abstract class BackButtonHolder {
    public static final ComposableBlock backButtonComposable;

    static {
        ComposableBlock lambda = new ComposableBlock(false, -818504547, new Function2() {
            @Override
            public Object invoke(Object obj, Object obj2) {
                return BackButtonHolder.backButtonComposable$lambda$0((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            }
        });
        backButtonComposable = lambda;
    }

    private static Unit backButtonComposable$lambda$0(androidx.compose.runtime.Composer $composer, int $changed) {
        // Drawing is skipped only when the low two bits of the changed mask equal 2 and the
        // composer reports it may skip; any other mask draws the icon again.
        if (($changed & 3) != 2 || !((androidx.compose.runtime.Composer) $composer).getSkipping()) {
            IconButtonComposables.icon(BackIcons.arrowBack(), "Back", null, AppColors.iconTint, $composer, 48, 4);
        } else {
            ((androidx.compose.runtime.Composer) $composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
