/*
 * Builds a text style on demand. invoke picks a font size and font by variant, reads one color
 * state from the SignInColors given at construction, and passes them to CodecSession.of. The color
 * is read on every call rather than stored up front, so a later write to that color state appears
 * in the next style built. Variants 0 to 6 each have their own branch. Any other value, including
 * a negative one, falls to the default branch with the light font.
 */
package app.signin.style;

import text.CodecSession;

import font.FontSpec;

import textstyle.BannerFactory;

import units.TemplateUtils;

import kotlin.jvm.functions.Function0;

import graphics.ColorUtils;

// Builds the sign-in text style selected by variant from the color set.
public final class SignInTextStyleProvider implements Function0 {
    public final int variant;
    public final SignInColors colors;

    public SignInTextStyleProvider(SignInColors colors, int variant) {
        this.variant = variant;
        this.colors = colors;
    }

    @Override
    public final Object invoke() {
        long fontSize;
        // Variant 0 uses 26 sp, variant 5 uses 10 sp, and all others use 16 sp. The colors come
        // from surface for 0 and the default, onSurface for 1 and 5, onPrimary for 2, onError for
        // 3, error for 4 and shadow for 6.
        switch (this.variant) {
            case 0:
            fontSize = TemplateUtils.sp(26);
            FontSpec fontSpec = FontSpec.HEADING;
            long color = ColorUtils.value(this.colors.surface.getValue());
            return CodecSession.of(color, fontSize, fontSpec, null, 0L, null, null, 3, 0L, 16744440);

            case 1:
            fontSize = TemplateUtils.sp(16);
            FontSpec boldFontSpec = FontSpec.BOLD;
            color = ColorUtils.value(this.colors.onSurface.getValue());
            return CodecSession.of(color, fontSize, boldFontSpec, null, 0L, null, null, 3, 0L, 16744440);

            case 2:
            fontSize = TemplateUtils.sp(16);
            FontSpec regularFontSpec = FontSpec.REGULAR;
            color = ColorUtils.value(this.colors.onPrimary.getValue());
            return CodecSession.of(color, fontSize, regularFontSpec, null, 0L, null, null, 3, 0L, 16744440);

            case 3:
            fontSize = TemplateUtils.sp(16);
            boldFontSpec = FontSpec.BOLD;
            color = ColorUtils.value(this.colors.onError.getValue());
            // Variants 3 and 4 pass 0 instead of 3 as the eighth argument and use a different last
            // argument from the other branches.
            return CodecSession.of(color, fontSize, boldFontSpec, null, 0L, null, null, 0, 0L, 16777208);

            case 4:
            fontSize = TemplateUtils.sp(16);
            boldFontSpec = FontSpec.BOLD;
            color = ColorUtils.value(this.colors.error.getValue());
            return CodecSession.of(color, fontSize, boldFontSpec, null, 0L, null, null, 0, 0L, 16777208);

            case 5:
            fontSize = TemplateUtils.sp(10);
            boldFontSpec = FontSpec.BOLD;
            color = ColorUtils.value(this.colors.onSurface.getValue());
            return CodecSession.of(color, fontSize, boldFontSpec, null, 0L, null, null, 3, 0L, 16744440);

            case 6:
            fontSize = TemplateUtils.sp(16);
            regularFontSpec = FontSpec.REGULAR;
            color = ColorUtils.value(this.colors.shadow.getValue());
            // Only variant 6 passes a non-null sixth argument, and its last argument differs from
            // every other branch.
            BannerFactory banner = BannerFactory.PRIMARY;
            return CodecSession.of(color, fontSize, regularFontSpec, null, 0L, banner, null, 3, 0L, 16740344);

            default:
            fontSize = TemplateUtils.sp(16);
            FontSpec lightFontSpec = FontSpec.LIGHT;
            color = ColorUtils.value(this.colors.surface.getValue());
            return CodecSession.of(color, fontSize, lightFontSpec, null, 0L, null, null, 3, 0L, 16744440);
        }
    }
}
