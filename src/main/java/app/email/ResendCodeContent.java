/*
 * Renders the resend-code part of the email screen as a composable lambda: a spacer, a tappable
 * resend link, a second spacer and a countdown text. The link is dimmed to half opacity while
 * resending is not allowed. The countdown fades in while the resend interval since lastRequested
 * has not passed. That flag keys an effect running CountdownEffect, which gets a remembered
 * remainingTime state. A derived state built on remainingTime supplies the displayed timer string.
 */
package app.email;

import app.export.ViewStateAccessor;
import animation.RotationAnimator;
import app.format.StringFormatter;
import app.stories.TextAlignLeft;
import callbacks.SwitchLambda;
import app.signin.style.ColorSlots;
import app.signin.style.SignInStyleDefaults;
import app.signin.style.SignInTextDefaults;
import app.signin.style.SignInTexts;
import androidx.compose.ui.Modifier;
import app.compose.ComposeUtils;
import textui.AnnotatedText;
import androidx.compose.ui.text.TextStyle;
import timestamps.Timestamp2;
import util.ListUtils;
import O.r2_2;

import runtime.ComposeEffectHelper;
import runtime.ComposerConstants;
import runtime.ComposerHolder;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocal;

import androidx.datastore.preferences.protobuf.b0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResendCodeContent implements Function2 {
    public final State state;
    /**
     * Passed to the resend click handler along with state; a change to either makes the remembered
     * handler be rebuilt.
     */
    public final androidx.compose.runtime.MutableState countdownState;

    public ResendCodeContent(State state, androidx.compose.runtime.MutableState mutableState2) {
        this.state = state;
        this.countdownState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        androidx.compose.runtime.Composer skippingComposer;
        // When the low two bits of the change flags equal 2 and the composer allows skipping, the
        // body is skipped and the earlier output stays.
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = composer2).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            // The same 8 and 0 values go to both spacer calls, so the two gaps match.
            float f = 8;
            androidx.compose.runtime.Composer composerImpl = composer2;
            composerImpl.startReplaceGroup(677000392);
            float f2 = 0;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            StringFormatter.spacer(modifierCompanion, f2, f, composerImpl, false);
            State state = this.state;
            boolean timerRunning;
            // timerRunning is true only when resending is not allowed and d, applied to the resend
            // interval and the time since lastRequested, is positive. The clock is read during
            // composition, so the flag refreshes only when this lambda recomposes.
            if (!state.resendAllowed) {
                long elapsed = new Timestamp2(java.time.Clock.systemUTC().instant()).minus(state.lastRequested);
                if (kotlin.time.a_2.d(state.getResendInterval(), elapsed) > 0) {
                    timerRunning = true;
                } else {
                    timerRunning = false;
                }
            } else {
                timerRunning = false;
            }
            androidx.compose.runtime.MutableState timerVisible = ComposerUtils.rememberUpdatedState(timerRunning, composerImpl);
            // Link opacity animates toward 1 when resending is allowed and toward 0.5 when it is
            // not.
            androidx.compose.runtime.State animateFloatAsState = RotationAnimator.animateFloat(state.resendAllowed ? 1.0F : 0.5F, null, "resendAlpha", composerImpl, 3072, 22);
            AnnotatedText resendText = new AnnotatedText(ComposeUtils.stringResource(((SignInTexts) composerImpl.consume(SignInTextDefaults.textHolder)).linkResendEmail.getIntValue(), composerImpl), 6, null);
            CompositionLocal styleHolder = SignInStyleDefaults.styleHolder;
            TextStyle linkStyle = (TextStyle) ((ColorSlots) composerImpl.consume(styleHolder)).getSlot6().getValue();
            Modifier resendModifier = ListUtils.withAlpha(modifierCompanion, ((Number) animateFloatAsState.getValue()).floatValue());
            composerImpl.startReplaceGroup(-972906495);
            // The click lambda is cached in the composition. It is rebuilt only on first
            // composition, while the slot still holds the empty marker, or when state or
            // countdownState changed. This keeps clickableText on the same handler across
            // recompositions.
            boolean changedState = composerImpl.changedInstance(state);
            androidx.compose.runtime.MutableState mutableState2 = this.countdownState;
            boolean zF = changedState | composerImpl.changed(mutableState2);
            Object objL = composerImpl.rememberedValue();
            Object empty = ComposerConstants.empty;
            if (zF || objL == empty) {
                objL = new SwitchLambda(6, state, mutableState2);
                composerImpl.updateRememberedValue(objL);
            }
            Function1 onResend = (Function1) objL;
            composerImpl.endReplaceGroup();
            TextAlignLeft.clickableText(resendText, resendModifier, linkStyle, false, 0, 0, null, onResend, composerImpl, 0, 120);
            // The timer text fades to 0 when the timer is not running and to 1 when it is; it
            // stays composed while hidden.
            androidx.compose.runtime.State timerAlpha = RotationAnimator.animateFloat(((Boolean) timerVisible.getValue()).booleanValue() ? 1.0F : 0.0F, null, "timerAlpha", composerImpl, 3072, 22);
            composerImpl.startReplaceGroup(-972894692);
            Object remembered = composerImpl.rememberedValue();
            // Created once, on first composition, holding a zero duration. Later recompositions
            // reuse this same state, which is shared with CountdownEffect and the derived timer
            // text.
            if (remembered == empty) {
                remembered = ComposerUtils.mutableStateOf(kotlin.time.a_2.box(0L), ComposerHolder.defaultPolicy);
                composerImpl.updateRememberedValue(remembered);
            }
            androidx.compose.runtime.MutableState remainingTime = (androidx.compose.runtime.MutableState) remembered;
            composerImpl.endReplaceGroup();
            // The effect is keyed on the current timer flag, so it restarts when the flag flips.
            // Its lambda is recreated when timerVisible or state changes.
            Boolean timerKey = (Boolean) timerVisible.getValue();
            composerImpl.startReplaceGroup(-972891332);
            boolean zF2 = composerImpl.changed(timerVisible) | composerImpl.changedInstance(state);
            Object obj4 = composerImpl.rememberedValue();
            if (zF2 || obj4 == empty) {
                obj4 = new CountdownEffect(state, timerVisible, remainingTime, null);
                composerImpl.updateRememberedValue(obj4);
            }
            Function2 countdown = (Function2) obj4;
            composerImpl.endReplaceGroup();
            ComposeEffectHelper.launchedEffect(composerImpl, timerKey, countdown);
            composerImpl.startReplaceGroup(677000392);
            StringFormatter.spacer(modifierCompanion, f2, f, composerImpl, false);
            composerImpl.startReplaceGroup(-972875204);
            Object obj5 = composerImpl.rememberedValue();
            // Created once; because it is built on remainingTime, the displayed string follows
            // updates to that state.
            if (obj5 == empty) {
                obj5 = ComposerUtils.derivedStateOf(new ViewStateAccessor(remainingTime, 27));
                composerImpl.updateRememberedValue(obj5);
            }
            androidx.compose.runtime.State timerText = (androidx.compose.runtime.State) obj5;
            composerImpl.endReplaceGroup();
            String str = (String) timerText.getValue();
            TextStyle timerStyle = (TextStyle) ((ColorSlots) composerImpl.consume(styleHolder)).getSlot7().getValue();
            // Emits the timer string with the timerAlpha opacity and the slot-7 style from the
            // same style local as the link.
            r2_2.b(str, ListUtils.withAlpha(modifierCompanion, ((Number) timerAlpha.getValue()).floatValue()), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, timerStyle, composerImpl, 0, 0, 65532);
        }
        return Unit.INSTANCE;
    }
}
