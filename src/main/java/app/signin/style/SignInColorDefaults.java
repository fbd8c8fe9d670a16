/*
 * Supplies sign-in colors in two ways. colorSchemeHolder is a static composition local whose
 * default comes from a ValueSupplier built with 16. defaultColorScheme creates a new SignInColors
 * on each call.
 */
package app.signin.style;

import app.editor.action.ValueSupplier;
import androidx.compose.runtime.StaticProvidableCompositionLocal;


import graphics.ColorUtils;

public abstract class SignInColorDefaults {
    /**
     * As a static local, providing a new value recomposes the whole content under the provider
     * rather than only the readers.
     */
    public static final androidx.compose.runtime.CompositionLocal<SignInColors> colorSchemeHolder = new StaticProvidableCompositionLocal(
            new ValueSupplier(16)
    );

    // Builds the default sign-in color set.
    public static final SignInColors defaultColorScheme() {
        // Passes isDark true and fourteen colors in SignInColors parameter order. Some slots share
        // a value: background with shadow, surface with onError, and border with divider.
        return new SignInColors(
                true,
                ColorUtils.color(4281902479L),
                ColorUtils.color(4294967295L),
                ColorUtils.color(4280361249L),
                ColorUtils.color(4287664272L),
                ColorUtils.color(4287664272L),
                ColorUtils.color(4290624957L),
                ColorUtils.color(4287664272L),
                ColorUtils.color(4290624957L),
                ColorUtils.color(4280361249L),
                ColorUtils.color(4294916912L),
                ColorUtils.color(4294916912L),
                ColorUtils.color(4281629174L),
                ColorUtils.color(4292561727L),
                ColorUtils.color(4281902479L)
        );
    }
}
