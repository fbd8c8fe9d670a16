package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import app.dradelix.StateProvider;
import app.dradelix.StoriesPreviewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The story preview destination's content (compiled form; ScreenComposable 12, kind 1): StoriesPreview
 * over the view model's state.
 */
public final class PreviewContent implements Function2 {
    public final State uiState;
    public final int kind;

    public PreviewContent(State uiState, int kind) {
        this.uiState = uiState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            StoriesPreviewKt.StoriesPreview((StateProvider) uiState.getValue(), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
