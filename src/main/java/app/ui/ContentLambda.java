/*
 * Composable body that renders a card list with a sink, using the half-width card for kind 0 and
 * the adaptive card for any other kind. The change-flag int from the composer is unboxed but not
 * used; the stored flags are passed on instead.
 */
package app.ui;

import app.core.ComposeUtils;
import app.reel.sink.Sink;
import runtime.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ImmutableList;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final ImmutableList state;
    public final Sink callbacks;
    public final int flags;

    public ContentLambda(ImmutableList itemList, Sink sink, int flags, int kind) {
        this.kind = kind;
        this.state = itemList;
        this.callbacks = sink;
        this.flags = flags;
    }

    @Override 
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The stored flags are ORed with 1 before updateChangedFlags; for example 6
                // becomes 7, and 7 stays 7.
                int updatedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                ComposeUtils.RenderHalfWidthCard(this.state, this.callbacks, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = ComposerUtils.updateChangedFlags(this.flags | 1);
                ComposeUtils.RenderAdaptiveCard(this.state, this.callbacks, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
