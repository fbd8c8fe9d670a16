/*
 * Re-invokes one of several composable functions with the Composer it is given, so the call can
 * run again later with the same argument and flags. The kind chosen at construction fixes which
 * function runs and what type the stored target must be cast to. The saved flags pass through
 * ComposerUtils.updateFlags on each call. The second argument is only checked and never used, and
 * every branch returns Unit.
 */
package app.login;

import runtime.ComposerUtils;

import app.ui.util.AppHelpers;
import app.functional.ComposeHelpers;
import app.section.SectionHeaderState;
import reels.ReelComposables;
import app.reel.sink.Sink;
import app.flow11.UiHelpersKt;
import app.email.State;
import app.reel.model.Reel;
import app.analytics3.AppHelpersKt;
import app.playback.VideoTrimState;
import app.flow8.InAppUpdateContent;
import app.flow8.PaywallStateHolder;
import app.social.User;
import app.settings.SettingsScreenKt;
import survey.screen.SurveyState;
import app.ui4.BlurHashPlaceholder;
import app.onboarding.OnboardingScreens;
import app.processing.AnalyzingSource;
import app.processing.Loading;
import app.adjust.AdjustComposablesKt;
import app.adjust.AdjustInfo;
import app.ui.common.AppUtilsKt;
import app.model.TextModel;
import app.draw.SelectionBorder;
import app.draw.SelectionState;
import app.exitdialog.ExitDialogs;
import app.editor5.ExitDialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A Function2 whose invoke takes a Composer and a boxed Integer. One instance serves a single
 * composable, selected by kind.
 */
public final class RecomposeLambda implements Function2 {
    /**
     * Branch selector for invoke. Values 0 to 14 name fixed composables, and any other value,
     * including negatives, runs the exit dialog branch.
     */
    public final int kind;
    /**
     * Argument handed to the selected composable. Its real type must match kind, or the cast in
     * invoke throws ClassCastException.
     */
    public final Object target;
    /**
     * Captured at construction and never changed by invoke, so repeated calls all start from the
     * same value.
     */
    public final int flags;

    /**
     * The parameters come in the order flags, kind, target, which differs from the field order.
     * Callers must pass flags first.
     */
    public RecomposeLambda(int flags, int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj to Composer before doing anything else, so a non-Composer first
        // argument throws ClassCastException whichever kind is set.
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the saved flags before updateFlags sees them. For example, saved
                // flags 6 become 7 before the call, and flags that already have bit 0 set are
                // passed unchanged.
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                AppHelpers.ToolbarWithClose((LoginState) this.target, composer, updatedFlags);
                // Every branch yields Unit, so invoke's caller gets back nothing beyond the
                // composable's effects.
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                ComposeHelpers.SectionHeader((SectionHeaderState) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                ReelComposables.SinkEffect((Sink) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                UiHelpersKt.AnimatedDetailPanel((State) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                // Kind 4 expects a Reel target and passes it with the Composer and updated flags
                // to C_2.f.
                com.google.android.gms.internal.play_billing.C_2.f((Reel) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                AppHelpersKt.PlayerHost((VideoTrimState) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                InAppUpdateContent.UpdateStatusContent((PaywallStateHolder) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                SettingsScreenKt.showAccountDetails((User) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                AppHelpers.SurveyCard((SurveyState) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Here the Integer is checked with getClass rather than intValue. Both throw
                // NullPointerException on a null second argument, and both discard their result.
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                // Kind 9's target is itself a ComposableLambda, passed on with the Composer rather
                // than a state object.
                BlurHashPlaceholder.provideBlurHash((androidx.compose.runtime.internal.ComposableLambda) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                OnboardingScreens.OnboardingScreen((AnalyzingSource) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                OnboardingScreens.ToggleScreen((Loading) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                AdjustComposablesKt.drawAdjustIcon((AdjustInfo) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                AppUtilsKt.ProgressOrContent((TextModel) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                SelectionBorder.drawBorder((SelectionState) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Reached for kind 15 and for any kind outside 0 to 14. The target must then be an
            // ExitDialogState.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = ComposerUtils.updateFlags(this.flags | 1);
                ExitDialogs.showDialog((ExitDialogState) this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
