/*
 * Immutable edit operation holding one volume float, with value-based equality, hashing and a
 * readable string form.
 */
package app.edit.state;

import app.format.StringFormatter;

public final class SoundVolume implements EditOperation {
    public final float volume;

    public SoundVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare makes NaN volumes equal to each other and keeps 0.0f and -0.0f
            // distinct, consistent with Float.hashCode.
            return (obj instanceof SoundVolume) && Float.compare(this.volume, ((SoundVolume) obj).volume) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.volume);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendFloat(new StringBuilder("SoundVolume(volume="), this.volume, ")");
    }
}
