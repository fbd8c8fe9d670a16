/*
 * Puts three composable content bodies behind one Function2 that takes a Composer and an int of
 * change flags. The constructor used fixes kind and fills four untyped slots, and invoke casts
 * them back according to kind. Kind 0 shows a padding-dependent menu through VisibilityUtils, kind
 * 1 wraps ComposeContent in a premium popup, and kind 2 renders onboarding promotion content with
 * a remembered next-action callback. Every kind first checks whether the composer may skip the
 * body.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxScopeInstance;
import app.compose.ComposableLambdas;
import app.export.ComposeContent;
import app.format.PaddingProvider;
import app.geometry.Rect2;
import app.onboarding.OnboardingScreens;
import app.onboarding.ReadyContentNextAction;
import app.premium.PremiumPopup;
import app.processing.Ready;
import app.reel.model.Reel;
import app.reel.sink.Sink;
import app.runtime.Composer;
import app.visibility.VisibilityUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import quiz.questions.QuestionWithAnswers;

public final class ComposableLambda implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2; invoke handles 2 in its default branch.
     */
    public final int kind;
    /**
     * Slot types depend on kind: first is a MutableState for kinds 0 and 2 and a String for kind
     * 1, and the other slots change type the same way, so reading a slot without checking kind
     * risks a ClassCastException.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    @Override 
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Only the low two bits of the flags decide skipping: with 6, 6 & 3 = 2, so the
                // body is skipped when the composer is skipping; with 5, 5 & 3 = 1, so the body
                // always runs.
                int value = ((Number) obj2).intValue() & 3;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if (value != 2 || !((androidx.compose.runtime.Composer) composer).isSkipping()) {
                    // The padding is read from the state on each pass, so the menu gets whatever
                    // value the state holds when this body runs.
                    Rect2 currentPadding = (Rect2) ((androidx.compose.runtime.MutableState) this.first).getValue();
                    // Builds the menu as a kind 0 MenuLambda from the provider, the second state
                    // and the padding, wraps it through ComposableLambdas and hands it to
                    // renderVisible with the current padding.
                    VisibilityUtils.renderVisible(currentPadding, ComposableLambdas.composableLambda(-2081397075, new MenuLambda((IntroStateProvider) this.third, (androidx.compose.runtime.MutableState) this.second, (PaddingProvider) this.fourth, 0), composer), composer, 48);
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                int value3 = ((Number) obj2).intValue() & 3;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if (value3 != 2 || !((androidx.compose.runtime.Composer) composer2).isSkipping()) {
                    // Passes null, null and false for the popup's first three parameters and
                    // supplies the content as a kind 1 ComposeContent built from all four slots.
                    PremiumPopup.RenderPremiumPopup(null, null, false, ComposableLambdas.composableLambda(1383728269, new ComposeContent((String) this.first, (Function4) this.second, (Function1) this.third, (Reel) this.fourth, 1), composer2), composer2, 3072, 7);
                } else {
                    ((androidx.compose.runtime.Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                int value4 = ((Number) obj2).intValue() & 3;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if (value4 != 2 || !((androidx.compose.runtime.Composer) composer3).isSkipping()) {
                    androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) this.first;
                    QuestionWithAnswers questionAction = (QuestionWithAnswers) mutableState2.getValue();
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer3;
                    // This group brackets only the remember step and must be closed by the
                    // endReplaceableGroup below before PromotionContent is emitted.
                    composerImpl.startReplaceableGroup(1764179421);
                    Ready ready = (Ready) this.fourth;
                    boolean isEquivalentTo = composerImpl.changedInstance(ready);
                    // The callback is rebuilt when the Ready instance, the first state,
                    // BoxScopeInstance or the sink differs from the last pass; the
                    // non-short-circuit | makes every changed call run on every pass, so the
                    // number of checks stays the same each time.
                    boolean changed = isEquivalentTo | composerImpl.changed(mutableState2) | composerImpl.changed(BoxScopeInstance.INSTANCE);
                    Sink onAction = (Sink) this.third;
                    boolean nextAction = changed | composerImpl.changedInstance(onAction);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // Composer.Empty marks a slot with nothing remembered yet, so the first pass
                    // always builds the callback; after that the same instance is reused until an
                    // input changes.
                    if (nextAction || rememberedValue == Composer.Empty) {
                        rememberedValue = new ReadyContentNextAction(mutableState2, (androidx.compose.runtime.MutableState) this.second, ready, onAction);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    // The remembered value is cast to Ek.g_2 and then passed on as a Function0, so
                    // ReadyContentNextAction has to fit both types or a ClassCastException
                    // follows.
                    Ek.g_2 invokeKFunction = (Ek.g_2) rememberedValue;
                    composerImpl.endReplaceableGroup(false);
                    OnboardingScreens.PromotionContent(questionAction, onAction, (Function0) invokeKFunction, composerImpl, 0);
                } else {
                    ((androidx.compose.runtime.Composer) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The provider goes into third and the second state into second, so the slot order does not
     * follow the parameter order.
     */
    public ComposableLambda(androidx.compose.runtime.MutableState state, IntroStateProvider provider, androidx.compose.runtime.MutableState state2, PaddingProvider padding2) {
        this.kind = 0;
        this.first = state;
        this.third = provider;
        this.second = state2;
        this.fourth = padding2;
    }

    public ComposableLambda(String str, Function4 function, Function1 function1, Reel reel) {
        this.kind = 1;
        this.first = str;
        this.second = function;
        this.third = function1;
        this.fourth = reel;
    }

    /**
     * Differs from the kind 0 constructor from the second parameter on, so overload resolution
     * picks by static argument types; a null argument may need a cast to choose between them.
     */
    public ComposableLambda(androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState state2, Ready ready, Sink sink) {
        this.kind = 2;
        this.third = sink;
        this.fourth = ready;
        this.first = state;
        this.second = state2;
    }
}
