/*
 * Function2 that renders a composable with saved arguments when Compose calls it with a Composer
 * and an int. kind picks the target: 0 calls UiUtils.drawBlueBackground, and any other value calls
 * UiUtils.showContentBox. Both are given the saved modifier and content.
 */
package app.compose3;

import androidx.compose.runtime.internal.ComposableLambda;
import runtime.ComposerUtils;
import app.compose.Modifier2;
import app.util2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final Modifier2 $context;
    public final ComposableLambda $content;
    /**
     * Change flags captured when the lambda was built; each invoke reuses them.
     */
    public final int $$changed;

    public ContentLambda(Modifier2 spiderModifier, ComposableLambda composableLambda, int i, int i2) {
        this.kind = i2;
        this.$context = spiderModifier;
        this.$content = composableLambda;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                ((Integer) object2).intValue();
                // Sets the lowest bit of the captured flags before
                // ComposerUtils.updateChangedFlags, so 4 becomes 5 before conversion.
                int changed = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                UiUtils.drawBlueBackground(this.$context, this.$content, composer, changed);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) object;
                ((Integer) object2).intValue();
                // Same flag handling as the first branch, so both targets see identical change
                // flags.
                int changed2 = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                UiUtils.showContentBox(this.$context, this.$content, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
