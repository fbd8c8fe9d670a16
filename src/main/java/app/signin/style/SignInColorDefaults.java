package app.signin.style;

import app.editor.action.ValueSupplier;
import androidx.compose.runtime.StaticProvidableCompositionLocal;


import graphics.ColorUtils;

public abstract class SignInColorDefaults {
    public static final androidx.compose.runtime.CompositionLocal colorSchemeHolder = new StaticProvidableCompositionLocal(
            new ValueSupplier(16)
    );

    // Builds the default sign-in color set.
    public static final SignInColors defaultColorScheme() {
        // Arguments go in constructor order, isDark first and then background through shadow.
        // Several slots repeat the same ARGB value, but each is a separate literal, so editing one
        // leaves the others unchanged.
        return new SignInColors(
                true,
                ColorUtils.packed(4281902479L),
                ColorUtils.packed(4294967295L),
                ColorUtils.packed(4280361249L),
                ColorUtils.packed(4287664272L),
                ColorUtils.packed(4287664272L),
                ColorUtils.packed(4290624957L),
                ColorUtils.packed(4287664272L),
                ColorUtils.packed(4290624957L),
                ColorUtils.packed(4280361249L),
                ColorUtils.packed(4294916912L),
                ColorUtils.packed(4294916912L),
                ColorUtils.packed(4281629174L),
                ColorUtils.packed(4292561727L),
                ColorUtils.packed(4281902479L)
        );
    }
}
