package app.ui.settings;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;
import app.navigation2.StateBoundComposable;
import util.AppHelpers;

import runtime.Composer2;
import runtime.ComposerImpl;
import runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that wraps the state-bound lambda in themed defaults.
 */
public final class SwitchContent implements Function2 {
    public final MutableState2 content;
    public final boolean enabled;
    public final int flags;

    public SwitchContent(boolean z, int i, MutableState2 mutableState) {
        this.enabled = z;
        this.flags = i;
        this.content = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        ComposerImpl composerImpl;
        // Low flag bits equal to 2 mean the inputs are unchanged. Only then, and if the composer
        // allows, is the body skipped.
        if ((((Number) obj1).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) obj).getSkipping()) {
            ComposableLambda lambda = ComposableLambdas.rememberLambda(550671587, new StateBoundComposable(this.content, 1), (Composer2) obj);
            // The stored flags pass through unchanged, whereas ThemedContent always passes -1.
            int $dirty = this.flags;
            AppHelpers.renderThemedContentWithDefaults(this.enabled, $dirty, lambda, (Composer2) obj, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
