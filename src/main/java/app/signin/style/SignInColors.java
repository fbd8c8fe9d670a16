/*
 * Holds one sign-in palette as fifteen observable states: a boolean isDark plus fourteen colors.
 * The constructor receives each color as a long and wraps it in its own state, passing
 * ComposerHolder.DEFAULT. The fields are final, but their values can be written, so code reading a
 * color sees later changes without needing a new SignInColors. getOnPrimaryValue turns the stored
 * onPrimary state back into a long.
 */
package app.signin.style;

import app.format.StringFormatter;

import runtime.ComposerHolder;
import runtime.ComposerUtils;

import graphics.ColorUtils;

// Observable color values for the sign-in screens.
public final class SignInColors {
    public final androidx.compose.runtime.MutableState isDark;
    /**
     * Only background and surface carry the Color type argument. The other color fields are raw
     * MutableState, so their getValue returns Object, which getOnPrimaryValue unwraps with
     * ColorUtils.value.
     */
    public final androidx.compose.runtime.MutableState<androidx.compose.ui.graphics.Color> background;
    public final androidx.compose.runtime.MutableState onPrimary;
    public final androidx.compose.runtime.MutableState<androidx.compose.ui.graphics.Color> surface;
    public final androidx.compose.runtime.MutableState onSurface;
    public final androidx.compose.runtime.MutableState primary;
    public final androidx.compose.runtime.MutableState secondary;
    public final androidx.compose.runtime.MutableState onSecondary;
    public final androidx.compose.runtime.MutableState error;
    public final androidx.compose.runtime.MutableState onError;
    public final androidx.compose.runtime.MutableState border;
    public final androidx.compose.runtime.MutableState divider;
    public final androidx.compose.runtime.MutableState hint;
    public final androidx.compose.runtime.MutableState link;
    public final androidx.compose.runtime.MutableState shadow;

    public SignInColors(boolean isDark, long background, long onPrimary, long surface, long onSurface,
                        long primary, long secondary, long onSecondary, long error, long onError,
                        long border, long divider, long hint, long link, long shadow) {
        // isDark is boxed with Boolean.valueOf and goes through ComposerUtils.mutableStateOf,
        // while every color goes through StringFormatter.colorStateOf.
        this.isDark = ComposerUtils.mutableStateOf(Boolean.valueOf(isDark), ComposerHolder.DEFAULT);
        // Each call creates a separate state, so writing one color leaves the other fourteen
        // states untouched.
        this.background = StringFormatter.colorStateOf(background, ComposerHolder.DEFAULT);
        this.onPrimary = StringFormatter.colorStateOf(onPrimary, ComposerHolder.DEFAULT);
        this.surface = StringFormatter.colorStateOf(surface, ComposerHolder.DEFAULT);
        this.onSurface = StringFormatter.colorStateOf(onSurface, ComposerHolder.DEFAULT);
        this.primary = StringFormatter.colorStateOf(primary, ComposerHolder.DEFAULT);
        this.secondary = StringFormatter.colorStateOf(secondary, ComposerHolder.DEFAULT);
        this.onSecondary = StringFormatter.colorStateOf(onSecondary, ComposerHolder.DEFAULT);
        this.error = StringFormatter.colorStateOf(error, ComposerHolder.DEFAULT);
        this.onError = StringFormatter.colorStateOf(onError, ComposerHolder.DEFAULT);
        this.border = StringFormatter.colorStateOf(border, ComposerHolder.DEFAULT);
        this.divider = StringFormatter.colorStateOf(divider, ComposerHolder.DEFAULT);
        this.hint = StringFormatter.colorStateOf(hint, ComposerHolder.DEFAULT);
        this.link = StringFormatter.colorStateOf(link, ComposerHolder.DEFAULT);
        this.shadow = StringFormatter.colorStateOf(shadow, ComposerHolder.DEFAULT);
    }

    /**
     * Reads the onPrimary state on every call, so after a write to onPrimary, the next call
     * returns the new long.
     */
    public final long getOnPrimaryValue() {
        return ColorUtils.value(this.onPrimary.getValue());
    }
}
