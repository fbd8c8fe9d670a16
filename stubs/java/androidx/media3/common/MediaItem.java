// Stand-in for androidx.media3.common.MediaItem (androidx.media3 is not served): an item to play,
// made from its uri, with the part of it to play.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
    /** Where the item's media is; null for an item without a uri. */
    public final LocalConfiguration localConfiguration;
    public final ClippingConfiguration clippingConfiguration;

    private MediaItem(LocalConfiguration localConfiguration, ClippingConfiguration clippingConfiguration) {
        this.localConfiguration = localConfiguration;
        this.clippingConfiguration = clippingConfiguration;
    }

    public static MediaItem fromUri(String uri) {
        return fromUri(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new Builder().setUri(uri).build();
    }

    public static final class Builder {
        private Uri uri;
        private ClippingConfiguration clipping = ClippingConfiguration.UNSET;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setClippingConfiguration(ClippingConfiguration clippingConfiguration) {
            this.clipping = clippingConfiguration;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri == null ? null : new LocalConfiguration(uri), clipping);
        }
    }

    public static final class LocalConfiguration {
        public final Uri uri;

        public LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }

    /** The part of the media to play: from its start position to its end, C.TIME_END_OF_SOURCE's value for the end of the media. */
    public static final class ClippingConfiguration {
        public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
        public static final ClippingConfiguration UNSET = new Builder().build();

        public final long startPositionMs;
        public final long endPositionMs;

        private ClippingConfiguration(long startPositionMs, long endPositionMs) {
            this.startPositionMs = startPositionMs;
            this.endPositionMs = endPositionMs;
        }

        public static final class Builder {
            private long start;
            private long end = TIME_END_OF_SOURCE;

            public Builder setStartPositionMs(long startPositionMs) {
                if (startPositionMs < 0) throw new IllegalArgumentException("start " + startPositionMs);
                this.start = startPositionMs;
                return this;
            }

            public Builder setEndPositionMs(long endPositionMs) {
                if (endPositionMs != TIME_END_OF_SOURCE && endPositionMs < 0) throw new IllegalArgumentException("end " + endPositionMs);
                this.end = endPositionMs;
                return this;
            }

            public ClippingConfiguration build() {
                return new ClippingConfiguration(start, end);
            }
        }
    }
}
