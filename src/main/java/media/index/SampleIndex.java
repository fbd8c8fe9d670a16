/*
 * Sample table for one media track, held as parallel arrays indexed by sample number: byte offset,
 * size, presentation time and flags. The constructor checks that the arrays share one length and
 * marks the last sample. findSyncSample maps a time to the first key frame at or after the search
 * position.
 */
package media.index;

import android.media.MediaCodec;

import app.common.ArrayUtils;
import app.common.Preconditions;

public final class SampleIndex {
    public final Track track;
    public final long[] offsets;
    public final int[] sizes;
    public final int maxSize;
    public final long[] timesUs;
    public final int[] flags;
    public final long durationUs;
    public final int count;

    /**
     * The arrays are stored by reference, so the caller's flags array also receives the 0x20000000
     * bit set below.
     */
    public SampleIndex(Track track, long[] offsets, int[] sizes, int maxSize, long[] timesUs, int[] flags, long durationUs) {
        Preconditions.checkArgument(sizes.length == timesUs.length);
        Preconditions.checkArgument(offsets.length == timesUs.length);
        Preconditions.checkArgument(flags.length == timesUs.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSize = maxSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.durationUs = durationUs;
        // Equals the length of every array, given the checks above.
        this.count = offsets.length;
        if (flags.length > 0) {
            // Flag the last sample.
            this.flags[flags.length - 1] |= 0x20000000;
        }
    }

    public final int findSyncSample(long timeUs) {
        int found = ArrayUtils.binarySearch(timesUs, timeUs, true);
        // Scans forward from the search result until a sample carries
        // MediaCodec.BUFFER_FLAG_KEY_FRAME. With flags 1, 0, 0, 1 and a search result of 1,
        // samples 1 and 2 are skipped and 3 is returned.
        for (int sampleIndex = found; sampleIndex < timesUs.length; sampleIndex++) {
            if ((this.flags[sampleIndex] & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0)
                return sampleIndex;
        }

        // No sample at or after the starting index is a key frame.
        return -1;
    }
}
