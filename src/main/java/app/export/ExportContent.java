package app.export;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The export destination's content (compiled form; ScreenComposable's kind 11): ExportScreen over the
 * view model and its state. kind is the destination's screen id.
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
            ExportScreenKt.ExportScreen(viewModel, uiState, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
