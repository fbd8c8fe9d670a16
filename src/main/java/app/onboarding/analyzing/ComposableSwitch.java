/*
 * Function2 that, by kind, calls one of six composables sharing the signature (Modifier,
 * Function0, Composer, flags), passing the stored Modifier and action. It takes a Composer and an
 * int in the shape Compose uses to re-run a composable, ignores the int's value and derives the
 * flags from changedFlags instead.
 */
package app.onboarding.analyzing;

import androidx.compose.runtime.RecomposeScopeImplKt;
import errors.ErrorReporter;

import app.support.AppHelpers;

import app.ui.paywall.PaywallComposablesKt;

import app.search.UnsplashComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitch implements Function2 {

    /**
     * Picks the composable in invoke. Kinds 0 to 4 have their own cases, and any other value goes
     * to ActionButton.
     */
    public final int kind;
    public final Function0 action;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The low bit is ORed in before these flags are passed on; a stored 4 becomes 5, for example.
     */
    public final int changedFlags;

    public ComposableSwitch(androidx.compose.ui.Modifier modifier, Function0 action, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg, Object flags) {
        switch(this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                ReelPreviewComponents.PreviewButton(this.modifier, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                ReelPreviewComponents.PreviewOverlay(this.modifier, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                ErrorReporter.ErrorView(this.modifier, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                // Only this case passes the flags through T.s_2.R instead of updateChangedFlags.
                PaywallComposablesKt.PaywallButton(this.modifier, this.action, composer, T.s_2.R(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                UnsplashComposables.UnsplashButton(this.modifier, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Handles kind 5 and every other kind outside 0 to 4.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                AppHelpers.ActionButton(this.modifier, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
