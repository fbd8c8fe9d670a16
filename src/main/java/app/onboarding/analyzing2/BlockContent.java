/*
 * Restart block for AnalyzingScreenKt.AnalyzingDotsStep. When invoked with a Composer, it replays
 * that call with the captured step arguments, the composable content lambda and both flag words.
 */
package app.onboarding.analyzing2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BlockContent implements Function2 {
    public final int kind;
    public final int sizeKey;
    public final androidx.compose.ui.Modifier style;
    public final Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda shape;
    public final int flags;
    public final int flagsExtra;
    /**
     * Constructor arguments map one to one onto the fields in declaration order, unlike the
     * sibling blocks in this package.
     */
    public BlockContent(int i, int j1, androidx.compose.ui.Modifier modifier, Function0 function, androidx.compose.runtime.internal.ComposableLambda composableLambda, int k, int l) {
        this.kind = i;
        this.sizeKey = j1;
        this.style = modifier;
        this.onClick = function;
        this.shape = composableLambda;
        this.flags = k;
        this.flagsExtra = l;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first flag word gets its lowest bit set and goes through updateChangedFlags.
        // flagsExtra is passed on unchanged, and the int argument is ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.runtime.internal.ComposableLambda shape = this.shape;
        int flagsExtra = this.flagsExtra;
        Unit unit = Unit.INSTANCE;
        // shape is passed where a three-argument function is expected, and the ComposableLambda
        // fills that role.
        AnalyzingScreenKt.AnalyzingDotsStep(this.kind, this.sizeKey, this.style, this.onClick, (kotlin.jvm.functions.Function3) shape, composer, changed, flagsExtra);
        return unit;
    }
}
