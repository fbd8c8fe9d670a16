/*
 * Toolbar item for video sound that keeps its own enabled flag; equality, hash and text depend on
 * that field only.
 */
package app.editor;

import com.landetia.android.app.R;

import reels.ToolbarItem;

public final class SoundMenuItem extends ToolbarItem {

    public final boolean enabled;

    public SoundMenuItem(boolean enabled) {
        // The base class always receives true for both of its flags, whatever the constructor
        // argument is. The argument is kept only in this class's enabled field.
        super(R.drawable.ic_video_sound, true, true);
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SoundMenuItem) {
                SoundMenuItem soundMenuItem = (SoundMenuItem) other;
                return enabled == soundMenuItem.enabled;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override
    public final String toString() {
        return "SoundMenuItem(enabled=" + enabled + ")";
    }
}
