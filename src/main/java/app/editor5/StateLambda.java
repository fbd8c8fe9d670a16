/*
 * A single zero-argument function type that does one of several jobs on a Compose state value,
 * chosen by kind at construction. Kinds 0 and 2 send CollapseEvent.INSTANCE to a Function1 held in
 * the state. Kind 1 returns the ecsAppInterface of a held EditorUiStateHolder, and kind 3 returns
 * the held Provider. Any other kind sends StickerAction.INSTANCE to a held Sink.
 */
package app.editor5;

import app.flow6.Provider;
import app.reel.sink.Sink;
import app.stickers.StickerAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import sticker.StickerPanelKt;

public final class StateLambda implements Function0<Object> {
    /**
     * Must match the type of the value in $state; a mismatch throws ClassCastException only when
     * invoke runs.
     */
    public final int kind;
    public final androidx.compose.runtime.MutableState $state;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CollapseEvent collapseEvent = CollapseEvent.INSTANCE;
        androidx.compose.runtime.MutableState state = this.$state;
        // kind selects which value the held state is read as and what is done with it
        switch (this.kind) {
            case 0:
                ((Function1) state.getValue()).invoke(collapseEvent);
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and 3 return a value read at call time; every other case returns Unit.
                return ((EditorUiStateHolder) state.getValue()).ecsAppInterface;
            case 2:
                ((Function1) state.getValue()).invoke(collapseEvent);
                return Unit.INSTANCE;
            case 3:
                return (Provider) state.getValue();
            default:
                int i = StickerPanelKt.initialPage;
                ((Sink) state.getValue()).invoke(StickerAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    public StateLambda(androidx.compose.runtime.MutableState mutableState, int i) {
        this.kind = i;
        this.$state = mutableState;
    }
}
