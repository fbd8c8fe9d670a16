/*
 * Composable body that wraps a ComposableContent in themed content. Kinds 0 and 1 pick the
 * ComposableContent of the same kind, and any other kind picks kind 2. Every branch passes
 * enabled, -1 and the content lambda to renderThemedContentWithDefaults, and the inner content
 * gets the same store and host.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import lambdas.ComposableLambdas;
import androidx.navigation.NavHostController;
import app.subscription.SubscriptionViewModel;
import util.AppHelpers;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final SubscriptionViewModel store;
    public final NavHostController host;

    public ThemedContent(boolean z, SubscriptionViewModel subscriptionViewModel, NavHostController savedStateContext, int i) {
        this.kind = i;
        this.enabled = z;
        this.store = subscriptionViewModel;
        this.host = savedStateContext;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer composerImpl;
        switch (this.kind) {
            case 0: {
                // When bits 0-1 of the change flags equal 2, nothing changed. Only then, with a
                // skipping composer, is the body skipped; flags such as 3 or 0 always render.
                if ((((Number) arg2).intValue() & 3) != 2 || !(composerImpl = (androidx.compose.runtime.Composer) arg1).getSkipping()) {
                    // A new ComposableContent is constructed on each run, capturing the current
                    // store and host.
                    ComposableLambda lambda = ComposableLambdas.rememberLambda(550671587, new ComposableContent(this.store, this.host, 0), (androidx.compose.runtime.Composer) arg1);
                    // -1 is passed in the place where SwitchContent passes its stored flags.
                    AppHelpers.renderThemedContentWithDefaults(this.enabled, -1, lambda, (androidx.compose.runtime.Composer) arg1, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if ((((Number) arg2).intValue() & 3) != 2 || !(composerImpl = (androidx.compose.runtime.Composer) arg1).getSkipping()) {
                    ComposableLambda lambda = ComposableLambdas.rememberLambda(550671587, new ComposableContent(this.store, this.host, 1), (androidx.compose.runtime.Composer) arg1);
                    AppHelpers.renderThemedContentWithDefaults(this.enabled, -1, lambda, (androidx.compose.runtime.Composer) arg1, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 falls here, so kind 7, for example, shows the kind-2
            // content.
            default: {
                if ((((Number) arg2).intValue() & 3) != 2 || !(composerImpl = (androidx.compose.runtime.Composer) arg1).getSkipping()) {
                    ComposableLambda lambda = ComposableLambdas.rememberLambda(550671587, new ComposableContent(this.store, this.host, 2), (androidx.compose.runtime.Composer) arg1);
                    AppHelpers.renderThemedContentWithDefaults(this.enabled, -1, lambda, (androidx.compose.runtime.Composer) arg1, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
