package app.templatepreview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.onboarding.analyzing.PageScopeProvider;
import app.onboarding.analyzing.ReelPreviewComponentsKt;

/** The reel template preview destination's screen (ScreenComposable 2), in the compiled form its caller calls. */
public final class TemplatePreviewScreen {
    /** The Compose compiler's stability mark of the screen, which its compiled lambdas read. */
    public static final int stable = 0;

    private TemplatePreviewScreen() {}

    /** A null modifier takes ReelPreviewContent's default. */
    public static void content(PageScopeProvider state, Modifier modifier, Composer composer, int changed) {
        ReelPreviewComponentsKt.ReelPreviewContent(state, modifier, composer, changed, modifier == null ? 2 : 0);
    }
}
