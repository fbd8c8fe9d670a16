/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * Composer. Each constructor fixes kind and fills time, value, value_2 and flags. invoke switches
 * on kind, casts value and value_2 back to the types that constructor took, and calls
 * TimedContent, HexColorTextField or TrimHandle. The second invoke argument is never read, and
 * every case returns Unit.
 */
package app.background;

import runtime.ComposerUtils;
import app.gallery.MarkerState;
import app.modifiers.Modifier2;
import app.timed.TimedContentComposables;
import app.trim.TrimHandleComposables;
import app.ui4.ColorPickerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelayedCallWrapper implements Function2 {
    /**
     * Changed flags taken at construction; every case sets bit 1 of them and passes the result
     * through ComposerUtils.updateChangedFlags.
     */
    public final int flags;
    /**
     * 0 selects TimedContent, 1 selects HexColorTextField, and any other value selects TrimHandle;
     * only the constructors set it.
     */
    public final int kind;
    public final long time;
    /**
     * value and value_2 are untyped, so each constructor and its invoke case must agree on their
     * real types.
     */
    public final Object value;
    public final Object value_2;

    /**
     * Sets kind 2, which falls to the default branch and calls TrimHandle.
     */
    public DelayedCallWrapper(long j, Modifier2 modifier2, MarkerState markerState, int i) {
        this.kind = 2;
        this.time = j;
        this.value = modifier2;
        this.value_2 = markerState;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int updatedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                Function2 function2 = (Function2) this.value;
                Function0 function0 = (Function0) this.value_2;
                TimedContentComposables.TimedContent(this.time, function2, function0, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer colorComposer = (androidx.compose.runtime.Composer) obj;
                int colorFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // Here the modifier comes before time, unlike the order in the other two calls.
                ColorPickerComposables.HexColorTextField((Modifier2) this.value, this.time, (Function1) this.value_2, colorComposer, colorFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer trimComposer = (androidx.compose.runtime.Composer) obj;
                int trimFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                Modifier2 modifier2 = (Modifier2) this.value;
                MarkerState markerState = (MarkerState) this.value_2;
                TrimHandleComposables.TrimHandle(this.time, modifier2, markerState, trimComposer, trimFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * kind 0: value_2 holds the Function0 passed to TimedContent after the content Function2.
     */
    public DelayedCallWrapper(long j, Function2 function2, Function0 function0, int i) {
        this.kind = 0;
        this.time = j;
        this.value = function2;
        this.value_2 = function0;
        this.flags = i;
    }

    /**
     * kind 1: value is the Modifier2, and value_2 is the Function1 handed to HexColorTextField.
     */
    public DelayedCallWrapper(Modifier2 modifier2, long j, Function1 function1, int i) {
        this.kind = 1;
        this.value = modifier2;
        this.time = j;
        this.value_2 = function1;
        this.flags = i;
    }
}
