/*
 * Provides the sign-in icons in two ways. iconHolder is a static composition local whose default
 * comes from a ValueSupplier built with 17. defaultIcons builds a new SignInIcons from five light
 * drawable ids.
 */
package app.signin.style;

import app.editor.action.ValueSupplier;
import androidx.compose.runtime.StaticProvidableCompositionLocal;


import com.landetia.android.app.R;

public abstract class SignInIconDefaults {
    public static final androidx.compose.runtime.CompositionLocal iconHolder = new StaticProvidableCompositionLocal(
            new ValueSupplier(17)
    );

    // Builds the default (light) sign-in icons.
    public static final SignInIcons defaultIcons() {
        // The five ids fill signInIcon, sentIcon, congratsIcon, failIcon and noWifiIcon in that
        // order. The three logo icons are not passed here, because SignInIcons sets them itself.
        return new SignInIcons(
                R.drawable.ic_sign_in_light,
                R.drawable.ic_email_sent_light,
                R.drawable.ic_congrats_light,
                R.drawable.ic_fail_light,
                R.drawable.ic_no_wifi_light
        );
    }
}
