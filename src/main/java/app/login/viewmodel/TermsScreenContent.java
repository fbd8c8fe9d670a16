/*
 * Composable body that renders one piece of text through r2_2.b. The text is the string resource
 * whose id comes from the emailHint of the SignInTexts read from the textHolder composition local.
 * The style is slot 4 of the ColorSlots read from styleHolder. The class is a stateless singleton,
 * and TermsKeys wraps it once.
 */
package app.login.viewmodel;

import androidx.compose.ui.text.TextStyle;

import O.r2_2;


import app.signin.style.ColorSlots;
import app.signin.style.SignInStyleDefaults;
import app.signin.style.SignInTextDefaults;
import app.signin.style.SignInTexts;

import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TermsScreenContent implements Function2 {
    public static final TermsScreenContent instance = new TermsScreenContent();

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)composer;
        // A value of 2 in the low two bits, while the composer is skipping, means the earlier
        // output can stay, so skipToGroupEnd runs instead of rendering.
        int changedBits = (((Number)flags).intValue() & 3);
        // Skip rendering when nothing changed and the composer is skipping
        if (changedBits != 2 || !composer2.getSkipping()) {
            androidx.compose.runtime.Composer composerImpl = composer2;
            androidx.compose.runtime.CompositionLocal textsLocal = SignInTextDefaults.textHolder;
            r2_2.b(ComposeUtils.stringResource(((SignInTexts)composerImpl.consume(textsLocal)).emailHint.getIntValue(), composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextStyle)((ColorSlots)composerImpl.consume(SignInStyleDefaults.styleHolder)).getSlot4().getValue(), composer2, 0x0, 0x0, 0xFFFE);
        }
        else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
