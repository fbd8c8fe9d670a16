/*
 * Holds eight drawable ids as observable int states. Five come from the constructor arguments. The
 * facebook, google and email logos are fixed drawables assigned in the constructor, so every
 * instance starts with the same three logos. Any state can be written later to swap an icon in
 * place.
 */
package app.signin.style;

import runtime.ComposerUtils;

import com.landetia.android.app.R;

// Icon resources used by the sign-in screens.
public final class SignInIcons {
    public final androidx.compose.runtime.MutableIntState signInIcon;
    public final androidx.compose.runtime.MutableIntState facebookLogo;
    public final androidx.compose.runtime.MutableIntState googleLogo;
    public final androidx.compose.runtime.MutableIntState emailLogo;
    public final androidx.compose.runtime.MutableIntState sentIcon;
    public final androidx.compose.runtime.MutableIntState congratsIcon;
    public final androidx.compose.runtime.MutableIntState failIcon;
    public final androidx.compose.runtime.MutableIntState noWifiIcon;

    /**
     * Parameter order skips the three logo fields, so it differs from field order. Because all
     * parameters are int, a swapped argument compiles and only shows the wrong icon.
     */
    public SignInIcons(int signInIcon, int sentIcon, int congratsIcon, int failIcon, int noWifiIcon) {
        this.signInIcon = ComposerUtils.mutableIntStateOf(signInIcon);
        // These three ignore the arguments. Changing a logo means writing the state after
        // construction.
        this.facebookLogo = ComposerUtils.mutableIntStateOf(R.drawable.ic_facebook_logo);
        this.googleLogo = ComposerUtils.mutableIntStateOf(R.drawable.ic_google_logo);
        this.emailLogo = ComposerUtils.mutableIntStateOf(R.drawable.ic_email_logo);
        this.sentIcon = ComposerUtils.mutableIntStateOf(sentIcon);
        this.congratsIcon = ComposerUtils.mutableIntStateOf(congratsIcon);
        this.failIcon = ComposerUtils.mutableIntStateOf(failIcon);
        this.noWifiIcon = ComposerUtils.mutableIntStateOf(noWifiIcon);
    }
}
