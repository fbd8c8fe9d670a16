package app.export;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The export destination's content (compiled form; ScreenComposable's kind 11): ShareScreens.ExportScreen over
 * the view model's state and its signals (the screen shows their notifications). kind is the destination's screen id.
 */
public final class ExportContent implements Function2 {
    public final int kind;
    public final ExportViewModel viewModel;
    public final State uiState;

    public ExportContent(int kind, ExportViewModel viewModel, State uiState) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ShareScreens.INSTANCE.ExportScreen((ExportState) uiState.getValue(), Modifier.Companion, viewModel.getEvents(), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
