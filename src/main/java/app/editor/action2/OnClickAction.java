/*
 * Click handler that either sends straight to the current Sink or hands it to the navigator. It
 * reads the Sink from callbackState on every click, so a later change to that state is picked up
 * without rebuilding the handler. When the editor state's exported flag is set, Rectangle.INSTANCE
 * goes directly to the Sink; otherwise the Sink is wrapped in a SinkAction and passed to
 * DialogCallbacks.dispatch$default.
 */
package app.editor.action2;

import app.ui4.DialogCallbacks;
import export.SinkAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.reel.sink.Sink;

public final class OnClickAction
    implements Function0 {

    /**
     * Chooses a branch in invoke; the 0 branch and the default branch run identical steps, so any
     * value behaves the same.
     */
    public final int mode;

    public final androidx.compose.runtime.MutableState callbackState;

    public final RemoveBgEditorState state;

    public final DialogCallbacks navigator;

    public OnClickAction(
            final RemoveBgEditorState state,
            final DialogCallbacks navigator,
            final androidx.compose.runtime.MutableState callbackState,
            final int mode) {
        this.mode = mode;
        this.state = state;
        this.navigator = navigator;
        this.callbackState = callbackState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                final var onReset = (Sink) this.callbackState.getValue();
                if (this.state.exported) {
                    // Sent only when exported is true; no dialog call is made on this path.
                    onReset.invoke(Rectangle.INSTANCE);
                }
                else {
                    // The Sink is wrapped rather than invoked here, so nothing reaches it until
                    // the navigator acts on the SinkAction.
                    final var action = new SinkAction(
                            onReset,
                            5);
                    DialogCallbacks.dispatch$default(
                            this.navigator,
                            null,
                            action,
                            5);
                }
                return Unit.INSTANCE;
            }
            default: {
                final var onReset = (Sink) this.callbackState.getValue();
                if (this.state.exported) {
                    onReset.invoke(Rectangle.INSTANCE);
                }
                else {
                    final var action = new SinkAction(
                            onReset,
                            5);
                    DialogCallbacks.dispatch$default(
                            this.navigator,
                            null,
                            action,
                            5);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
