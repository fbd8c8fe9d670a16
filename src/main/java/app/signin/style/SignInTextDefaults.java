/*
 * Provides sign-in string resources in two ways. textHolder is a static composition local whose
 * default comes from a ValueSupplier built with 18. defaultTexts builds a new SignInTexts from
 * twenty-two fixed string resource ids on each call.
 */
package app.signin.style;

import app.editor.action.ValueSupplier;
import androidx.compose.runtime.StaticProvidableCompositionLocal;


import com.landetia.android.app.R;

public abstract class SignInTextDefaults {
    public static final androidx.compose.runtime.CompositionLocal textHolder = new StaticProvidableCompositionLocal(
            new ValueSupplier(18)
    );

    // Builds the default sign-in string resources.
    public static final SignInTexts defaultTexts() {
        // Every argument is an int, so the compiler cannot catch two swapped ids. The order must
        // match the SignInTexts constructor exactly, and a mismatch shows the wrong text on screen
        // instead of failing.
        return new SignInTexts(
                R.string.sign_in_heading_sign_in,
                R.string.sign_in_message_sign_in,
                R.string.sign_in_button_facebook,
                R.string.sign_in_button_google,
                R.string.sign_in_button_email,
                R.string.sign_in_privacy_terms,
                R.string.sign_in_email_hint,
                R.string.sign_in_email_title,
                R.string.sign_in_email_error,
                R.string.sign_in_heading_check_email,
                R.string.sign_in_message_check_email,
                R.string.sign_in_link_resend_email,
                R.string.sign_in_button_open_email,
                R.string.sign_in_heading_congrats,
                R.string.sign_in_message_congrats,
                R.string.sign_in_button_congrats,
                R.string.sign_in_heading_oops,
                R.string.sign_in_message_oops,
                R.string.sign_in_button_try_again,
                R.string.sign_in_heading_no_internet,
                R.string.sign_in_message_no_internet,
                R.string.sign_in_button_resend
        );
    }
}
