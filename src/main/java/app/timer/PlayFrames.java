/*
 * Decoded frame value holding an integer frame count, with equality, hash and string form all
 * derived from that count alone.
 */
package app.timer;

import app.format.StringFormatter;

public final class PlayFrames implements DecodedFrame {
    public final int frames;

    public PlayFrames(int frames) {
        this.frames = frames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayFrames)) {
            return false;
        }
        PlayFrames playFrames = (PlayFrames) obj;
        // Plain int comparison, consistent with Integer.hashCode, so equal counts always give
        // equal hashes.
        return this.frames == playFrames.frames;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.frames);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendInt(new StringBuilder("PlayFrames(frames="), this.frames, ")");
    }
}
