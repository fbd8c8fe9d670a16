/*
 * A menu item that carries kerning and leading floats and uses the ic_text_kerning icon. Equality,
 * hash and text cover both values and nothing else.
 */
package app.text2;

import com.landetia.android.app.R;

public final class TextKerningMenuItem extends MenuItem {

    public final float kerning;
    public final float leading;

    public TextKerningMenuItem(float kerning, float leading) {
        super(R.drawable.ic_text_kerning);
        this.kerning = kerning;
        this.leading = leading;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextKerningMenuItem)) {
            return false;
        }
        TextKerningMenuItem other = (TextKerningMenuItem) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as unlike -0.0f, so equals stays
        // consistent with Float.hashCode.
        if (Float.compare(this.kerning, other.kerning) != 0) {
            return false;
        }
        return Float.compare(leading, other.leading) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the two values with a 31 multiplier, so swapping kerning and leading usually
        // changes the hash.
        int result = Float.hashCode(kerning) * 31;
        return Float.hashCode(leading) + result;
    }

    @Override
    public final String toString() {
        return "TextKerningMenuItem(kerning=" + kerning + ", leading=" + leading + ")";
    }
}
