/*
 * Composable bodies, chosen by kind, that render buttons for a SubscriptionViewModel and a
 * NavHostController. Every branch remembers a DispatchAction of the matching kind, and kind 1 and
 * the default branch also remember a StartupAction. The actions go to CommonUtils.ActionButton,
 * ButtonHelpers.ActionButtons or AppUtilsKt.ActionButton. ThemedContent builds these bodies and
 * wraps them in themed content.
 */
package app.ui.settings;

import buttons.ButtonHelpers;
import app.util4.CommonUtils;
import androidx.navigation.NavHostController;
import app.navigation2.StartupAction;
import app.review.AppUtilsKt;
import app.subscription.SubscriptionViewModel;

import runtime.ComposerHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final int kind;
    public final SubscriptionViewModel store;
    public final NavHostController host;

    public ComposableContent(SubscriptionViewModel subscriptionViewModel, NavHostController savedStateContext, int i) {
        this.kind = i;
        this.store = subscriptionViewModel;
        this.host = savedStateContext;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer composerImpl;
        switch (this.kind) {
            case 0: {
                // When bits 0-1 of the change flags equal 2, no parameter changed. Only then, and
                // only with a skipping composer, is the body skipped: flags 2 can skip, while 0 or
                // 1 always run it.
                if ((((Number) arg2).intValue() & 3) != 2 || !(composerImpl = (androidx.compose.runtime.Composer) arg1).getSkipping()) {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                    // The outer group wraps the whole body and the inner group the remembered
                    // action. They close in reverse order below, and mismatched starts and ends
                    // would corrupt the slot table.
                    composer.startReplaceGroup(-189660051);
                    composer.startReplaceGroup(270978041);
                    // Both captures are compared by instance, so a new view model or host rebuilds
                    // the action.
                    boolean changed = composer.changedInstance(this.store);
                    changed = changed | composer.changedInstance(this.host);
                    Object remembered = composer.rememberedValue();
                    // empty marks a slot that has never been written. Otherwise the cached action
                    // is reused, which gives the button the same lambda across recompositions.
                    if (changed || remembered == ComposerHolder.empty) {
                        remembered = new DispatchAction(this.store, this.host, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Kind 0 passes only the dispatch action and builds no StartupAction.
                    CommonUtils.ActionButton(action, (androidx.compose.runtime.Composer) arg1, 0);
                    composer.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Same skip rule as case 0.
                if ((((Number) arg2).intValue() & 3) != 2 || !(composerImpl = (androidx.compose.runtime.Composer) arg1).getSkipping()) {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                    composer.startReplaceGroup(-1568139140);
                    composer.startReplaceGroup(642152636);
                    boolean changed = composer.changedInstance(this.store);
                    changed = changed | composer.changedInstance(this.host);
                    Object remembered = composer.rememberedValue();
                    Object empty = ComposerHolder.empty;
                    if (changed || remembered == empty) {
                        remembered = new DispatchAction(this.store, this.host, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    // A separate group gives the StartupAction its own remembered slot, apart from
                    // the dispatch action's slot.
                    composer.startReplaceGroup(642177242);
                    // StartupAction captures only the host, so only a host change rebuilds it.
                    boolean hostChanged = composer.changedInstance(this.host);
                    Object rememberedStartup = composer.rememberedValue();
                    if (hostChanged || rememberedStartup == empty) {
                        rememberedStartup = new StartupAction(this.host, 1);
                        composer.updateRememberedValue(rememberedStartup);
                    }
                    Function0 startupAction = (Function0) rememberedStartup;
                    composer.endReplaceGroup();
                    ButtonHelpers.ActionButtons(action, startupAction, (androidx.compose.runtime.Composer) arg1, 0);
                    composer.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here and builds kind-2 actions; for example, kind 5
            // behaves exactly like kind 2.
            default: {
                if ((((Number) arg2).intValue() & 3) != 2 || !(composerImpl = (androidx.compose.runtime.Composer) arg1).getSkipping()) {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                    composer.startReplaceGroup(170773386);
                    composer.startReplaceGroup(-1934152629);
                    boolean changed = composer.changedInstance(this.store);
                    changed = changed | composer.changedInstance(this.host);
                    Object remembered = composer.rememberedValue();
                    Object empty = ComposerHolder.empty;
                    if (changed || remembered == empty) {
                        remembered = new DispatchAction(this.store, this.host, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    // As in case 1, the startup action sits in its own group and depends only on
                    // the host.
                    composer.startReplaceGroup(-1934127992);
                    boolean hostChanged = composer.changedInstance(this.host);
                    Object rememberedStartup = composer.rememberedValue();
                    if (hostChanged || rememberedStartup == empty) {
                        rememberedStartup = new StartupAction(this.host, 2);
                        composer.updateRememberedValue(rememberedStartup);
                    }
                    Function0 startupAction = (Function0) rememberedStartup;
                    composer.endReplaceGroup();
                    // Unlike case 1, the two actions go to AppUtilsKt.ActionButton.
                    AppUtilsKt.ActionButton(action, startupAction, (androidx.compose.runtime.Composer) arg1, 0);
                    composer.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
