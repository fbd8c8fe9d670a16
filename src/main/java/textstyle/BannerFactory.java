package textstyle;

import androidx.compose.ui.text.style.TextDecoration;

/** The text decoration of the sign-in link style, under the name that the compiled-form code reads; text.CodecSession hands it on. */
public final class BannerFactory {
    public static final BannerFactory PRIMARY = new BannerFactory(TextDecoration.Companion.getUnderline());

    public final TextDecoration decoration;

    private BannerFactory(TextDecoration decoration) {
        this.decoration = decoration;
    }
}
