/*
 * Playback step that counts down a number of frames, ignoring elapsed time.
 */
package app.timer;

import app.format.StringFormatter;

public final class Frames implements PlaybackStep {
    public final int frames;

    public Frames(int frames) {
        this.frames = frames;
    }

    @Override
    public final PlaybackStep advance(long elapsed) {
        // Each call yields a step one frame shorter until the count is zero or less, when null
        // ends the step; Frames(2) gives Frames(1), then Frames(0), then null.
        Frames frames = new Frames(this.frames - 1);
        if (this.frames <= 0) {
            frames = null;
        }
        return frames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Frames)) {
            return false;
        }
        Frames frames = (Frames) obj;
        return this.frames == frames.frames;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.frames);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendInt(new StringBuilder("Frames(frames="), this.frames, ")");
    }
}
