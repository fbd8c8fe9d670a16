package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.config2.AppConfigViewModel;
import app.config2.NavigationState;
import app.config2.SplashScreenKt;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;

/**
 * The splash destination's content (ScreenComposable): the splash screen over the view model's
 * current state, answering the view model's permission requests. Kind 6 is the one any file
 * builds.
 */
public final class SplashContent implements Function2 {
    public final int kind;
    public final AppConfigViewModel viewModel;
    public final State state;

    public SplashContent(int kind, AppConfigViewModel viewModel, State state) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            // The view model's requests to its screen: the permission requests (its closing step,
            // ConfigWrapper, follows an event no file sends).
            SplashScreenKt.SplashContent((NavigationState) this.state.getValue(), (Flow) this.viewModel.getNotifications(), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
