/*
 * Toolbar item for trimming that uses the bottom-bar trim icon and is never active. It is enabled
 * according to the flag passed in, and that flag is also kept in trimEnabled.
 */
package app.editor;

import com.landetia.android.app.R;

import reels.ToolbarItem;

public final class TrimMenuItem extends ToolbarItem {
    public final boolean trimEnabled;

    public TrimMenuItem(boolean trimEnabled) {
        // The second base argument is always false, while the third follows trimEnabled, so a
        // disabled trim item is shown as both inactive and disabled.
        super(R.drawable.ic_bottom_bar_trim, false, trimEnabled);
        this.trimEnabled = trimEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TrimMenuItem) {
                TrimMenuItem trimMenuItem = (TrimMenuItem)other;
                return this.trimEnabled == trimMenuItem.trimEnabled;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.trimEnabled);
    }

    @Override
    public final String toString() {
        return "TrimMenuItem(trimEnabled=" + this.trimEnabled + ")";
    }
}
