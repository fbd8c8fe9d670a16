package app.premiumui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.paywall.FlowSource;
import kotlinx.coroutines.flow.Flow;

/** The premium pop-up destination's screen (ScreenComposable 15), in the compiled form its caller calls. */
public final class PremiumPopUpScreen {
    private PremiumPopUpScreen() {}

    public static void content(FlowSource state, Modifier modifier, Flow<Object> events, Composer composer, int changed) {
        PremiumPopUpContentKt.PremiumPopUpContent(state, modifier, events, composer, changed);
    }
}
