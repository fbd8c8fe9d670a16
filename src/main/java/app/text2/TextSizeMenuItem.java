/*
 * A menu item that carries one text-size float and uses the ic_text_size icon. Equality, hash and
 * text depend on that value alone, so items with equal sizes are interchangeable.
 */
package app.text2;

import app.format.StringFormatter;

import com.landetia.android.app.R;

public final class TextSizeMenuItem extends MenuItem {

    public final float textSize;

    public TextSizeMenuItem(float textSize) {
        super(R.drawable.ic_text_size);
        this.textSize = textSize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextSizeMenuItem)) {
            return false;
        }
        TextSizeMenuItem other = (TextSizeMenuItem) o;
        // Float.compare rather than ==, so two NaN sizes count as equal and 0.0f differs from
        // -0.0f, matching Float.hashCode.
        return Float.compare(textSize, other.textSize) == 0;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode uses the float's bit pattern, so sizes that Float.compare treats as equal
        // hash alike.
        return Float.hashCode(textSize);
    }

    @Override
    public final String toString() {
        return StringFormatter.buildWithFloat(new StringBuilder("TextSizeMenuItem(textSize="), textSize, ")");
    }
}
