/*
 * A text menu item with the ic_text_edit icon, used through the INSTANCE singleton. Equality is a
 * type test and the hash is fixed, so any TextEditItem matches INSTANCE.
 */
package app.text2;

import androidx.annotation.DrawableRes;

import com.landetia.android.app.R;

import org.jetbrains.annotations.NotNull;

public final class TextEditItem extends MenuItem {

    @NotNull
    public static final TextEditItem INSTANCE = new TextEditItem(R.drawable.ic_text_edit);

    public TextEditItem(@DrawableRes int iconRes) {
        super(iconRes);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextEditItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The same constant that TextEdit.hashCode returns, so the wrapper and the item hash
        // alike.
        return 1317040163;
    }

    @Override
    public final String toString() {
        return "TextEditItem";
    }
}
