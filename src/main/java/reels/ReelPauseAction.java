/*
 * Zero-argument action whose behavior depends on type. In one mode it logs a pause and, only while
 * the Boolean state is true, sends UpdatePlaybackState(false, null) to the sink. In the other mode
 * it sends a TemplateChosenEvent for the current template whenever the state is non-null. Both
 * states are read on each call, so the action follows their latest values.
 */
package reels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.logging.Logger2;
import app.music.ui.ReelTemplateUiState;
import app.reel.sink.Sink;
import app.onboarding.analyzing.TemplateChosenEvent;
import app.templatepreview.TemplatePreviewScreen;

/**
 * type sets what both states hold: 0 expects a Boolean and a playback sink, any other value a
 * ReelTemplateUiState and a template sink.
 */
public final class ReelPauseAction implements Function0 {
    public final int type;
    public final androidx.compose.runtime.MutableState stateFlow$delegate;
    public final androidx.compose.runtime.MutableState callback$delegate;

    public ReelPauseAction(androidx.compose.runtime.MutableState stateFlow, androidx.compose.runtime.MutableState callback, int type) {
        this.type = type;
        this.stateFlow$delegate = stateFlow;
        this.callback$delegate = callback;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.State callbackState = callback$delegate;
        androidx.compose.runtime.State stateFlowState = stateFlow$delegate;
        switch (type) {
            case 0:
                Logger2.log("ReelEditorInstrument.setOnPause", "ReelsMakerScreen");
                // A null Boolean here throws on unboxing, and a false value leaves only the log
                // line with no event sent.
                if (((Boolean) stateFlowState.getValue()).booleanValue()) {
                    ((Sink) callbackState.getValue()).invoke(new UpdatePlaybackState(false, null));
                }
                return Unit.INSTANCE;
            default: {
                int previewStable = TemplatePreviewScreen.stable;
                ReelTemplateUiState state = (ReelTemplateUiState) stateFlowState.getValue();
                if (state != null) {
                    ((Sink) callbackState.getValue()).invoke(new TemplateChosenEvent(state.getTemplate()));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
