package font;

import androidx.compose.ui.text.font.FontWeight;

/** A font weight of the sign-in styles, under the names that the compiled-form code reads; text.CodecSession hands it on. */
public final class FontSpec {
    public static final FontSpec HEADING = new FontSpec(FontWeight.Companion.getExtraBold());
    public static final FontSpec BOLD = new FontSpec(FontWeight.Companion.getBold());
    public static final FontSpec REGULAR = new FontSpec(FontWeight.Companion.getNormal());
    public static final FontSpec LIGHT = new FontSpec(FontWeight.Companion.getLight());

    public final FontWeight weight;

    private FontSpec(FontWeight weight) {
        this.weight = weight;
    }
}
