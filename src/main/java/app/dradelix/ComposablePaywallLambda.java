/*
 * Calls showPaywallOnSwipe again with every argument captured at construction, each time Compose
 * invokes it with a Composer. The second invoke argument is ignored; the stored changedRoot, with
 * its lowest bit set and passed through ComposerUtils.updateChangedFlags, is used as the mask
 * instead.
 */
package app.dradelix;

import runtime.ComposerUtils;
import app.ui.foundation.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposablePaywallLambda implements Function2 {
    public final int changedRoot;
    public final Function2<? super androidx.compose.runtime.Composer, ? super Integer, Unit> content;
    public final boolean isEnabled;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onLongClick;
    public final Modifier2 style;

    /**
     * The arguments map in order to isEnabled, style, onClick, onLongClick, content and
     * changedRoot, which is the same order showPaywallOnSwipe receives them in.
     */
    public ComposablePaywallLambda(boolean z, Modifier2 modifier2, Function0<Unit> function0, Function0<Unit> function02, Function2<? super androidx.compose.runtime.Composer, ? super Integer, Unit> function2, int i) {
        this.isEnabled = z;
        this.style = modifier2;
        this.onClick = function0;
        this.onLongClick = function02;
        this.content = function2;
        this.changedRoot = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // A changedRoot of 4 reaches updateChangedFlags as 5, and an odd value such as 5 stays 5.
        StoriesPreviewKt.showPaywallOnSwipe(this.isEnabled, this.style, this.onClick, this.onLongClick, this.content, composer, ComposerUtils.updateChangedFlags(this.changedRoot | 1));
        return Unit.INSTANCE;
    }
}
