// Stand-in for androidx.media3.common.MediaItem (androidx.media3 is not served): an item to play,
// made from its uri.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
    /** Where the item's media is; null for an item without a uri. */
    public final LocalConfiguration localConfiguration;

    private MediaItem(LocalConfiguration localConfiguration) {
        this.localConfiguration = localConfiguration;
    }

    public static MediaItem fromUri(String uri) {
        return fromUri(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri == null ? null : new LocalConfiguration(uri));
    }

    public static final class LocalConfiguration {
        public final Uri uri;

        public LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }
}
