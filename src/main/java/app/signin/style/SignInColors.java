package app.signin.style;

import app.format.StringFormatter;

import runtime.ComposerHolder;
import runtime.ComposerUtils;
import runtime.MutableState3;

import graphics.ColorValue;

// Observable color values for the sign-in screens.
public final class SignInColors {
    /**
     * isDark holds a Boolean rather than a color, so reading it as ColorValue would fail the cast.
     */
    public final MutableState3 isDark;
    public final MutableState3 background;
    public final MutableState3 onPrimary;
    public final MutableState3 surface;
    public final MutableState3 onSurface;
    public final MutableState3 primary;
    public final MutableState3 secondary;
    public final MutableState3 onSecondary;
    public final MutableState3 error;
    public final MutableState3 onError;
    public final MutableState3 border;
    public final MutableState3 divider;
    public final MutableState3 hint;
    public final MutableState3 link;
    public final MutableState3 shadow;

    /**
     * Fifteen positional arguments, fourteen of them longs of the same type, must follow the field
     * order, and a swapped pair still compiles. Each color gets its own state object, so one color
     * can be replaced without rebuilding the whole set.
     */
    public SignInColors(boolean isDark, long background, long onPrimary, long surface, long onSurface,
                        long primary, long secondary, long onSecondary, long error, long onError,
                        long border, long divider, long hint, long link, long shadow) {
        this.isDark = ComposerUtils.mutableStateOf(Boolean.valueOf(isDark), ComposerHolder.DEFAULT);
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

    public final long getOnPrimaryValue() {
        return ((ColorValue) this.primary.getValue()).value;
    }
}
