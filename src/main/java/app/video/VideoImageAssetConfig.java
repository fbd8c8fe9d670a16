/*
 * Value type for an asset config holding justPreview and previewTimestamp, with equals, hashCode
 * and toString defined over both fields.
 */
package app.video;

import app.asset3.AssetConfig;
import kotlin.time.Duration;

/**
 * Video image asset config. Equality and hash include justPreview and previewTimestamp.
 */
public final class VideoImageAssetConfig implements AssetConfig {
    public final boolean justPreview;
    public final long previewTimestamp;

    /**
     * The arguments come in the opposite order to the fields: the timestamp first, the flag
     * second.
     */
    public VideoImageAssetConfig(long previewTimestamp, boolean justPreview) {
        this.justPreview = justPreview;
        this.previewTimestamp = previewTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also returns false for null.
        if (!(obj instanceof VideoImageAssetConfig)) {
            return false;
        }
        VideoImageAssetConfig videoImageAssetConfig = (VideoImageAssetConfig) obj;
        if (this.justPreview != videoImageAssetConfig.justPreview) {
            return false;
        }
        // The timestamps are compared through kotlin.time.a_2.g rather than with ==.
        return kotlin.time.a_2.g(this.previewTimestamp, videoImageAssetConfig.previewTimestamp);
    }

    @Override
    public final int hashCode() {
        // Example: justPreview true and previewTimestamp 0 give 1231 * 31 + 0 = 38161, while false
        // gives 1237 * 31 = 38347.
        int m = Boolean.hashCode(this.justPreview) * 31;
        Duration.Companion companion = Duration.Companion;
        long j = this.previewTimestamp;
        return Long.hashCode(j) + m;
    }

    @Override
    public final String toString() {
        // The timestamp text comes from kotlin.time.a_2.u, not from the raw long.
        String formatDuration = kotlin.time.a_2.u(this.previewTimestamp);
        StringBuilder sb = new StringBuilder();
        sb.append("VideoImageAssetConfig(justPreview=");
        sb.append(this.justPreview);
        sb.append(", previewTimestamp=");
        sb.append(formatDuration);
        sb.append(")");
        return sb.toString();
    }
}
