/*
 * Value type for a sound menu entry that holds one on/off flag. Two instances are equal exactly
 * when their flags match, and the hash comes from that flag alone, so equal instances always hash
 * alike.
 */
package app.editor;

public final class SoundEnabled implements SoundItem {
    public final boolean isEnabled;

    public SoundEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        SoundEnabled enabled;
        if (other instanceof SoundEnabled) {
            enabled = (SoundEnabled)other;
            if (this.isEnabled == enabled.isEnabled) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public final String toString() {
        return "Sound(isEnabled=" + this.isEnabled + ")";
    }
}
