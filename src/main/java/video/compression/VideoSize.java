/*
 * Immutable value holding a video's width, height, total duration and frame rate, with equality,
 * hashing and a text form over all four fields. The duration is compared with a_2.g and turned
 * into text with a_2.u rather than used as a raw long.
 */
package video.compression;

import app.format.StringFormatter;
import strings.HashUtils;

import kotlin.time.a_2;

public final class VideoSize {
    public final float frameRate;
    public final int height;
    public final long totalDuration;
    public final int width;

    public VideoSize(int width, int height, long totalDuration, float frameRate) {
        this.width = width;
        this.height = height;
        this.totalDuration = totalDuration;
        this.frameRate = frameRate;
    }

    @Override
    public final int hashCode() {
        // The hash starts as width's hash times 31, each hashCombine call gets the running value
        // and 31, and frameRate's hash is added last.
        int num = Integer.hashCode(this.width) * 31;
        int num2 = StringFormatter.hashCombine(this.height, num, 31);
        int num3 = HashUtils.hashCombine(this.totalDuration, num2, 31);
        return Float.hashCode(this.frameRate) + num3;
    }

    @Override
    public final String toString() {
        // The duration text is built first and appended between the height and frame rate fields.
        String slicedString = a_2.u(this.totalDuration);
        StringBuilder size = new StringBuilder("VideoSizeCalculator(width=");
        size.append(this.width);
        size.append(", height=");
        StringFormatter.appendFields(size, this.height, ", totalDuration=", slicedString, ", frameRate=");
        return StringFormatter.appendLast(size, this.frameRate, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoSize)) {
            return false;
        }
        VideoSize videoSize = (VideoSize) obj;
        // The integer checks run first, so duration and frame rate are compared only when width
        // and height both match.
        if (this.width != videoSize.width || this.height != videoSize.height) {
            return false;
        }
        if (a_2.g(this.totalDuration, videoSize.totalDuration)) {
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            return Float.compare(this.frameRate, videoSize.frameRate) == 0;
        }
        return false;
    }
}
