/*
 * Holds one picked item's uri, length in whole seconds and video flag.
 */
package app.gallery

data class MediaPickResult(
    val uri: String,
    val durationSec: Long,
    val isVideo: Boolean,
) {
    /**
     * Combines fields in uri, isVideo, durationSec order; equal results still give equal hashes.
     */
    override fun hashCode(): Int =
        (uri.hashCode() * 31 + isVideo.hashCode()) * 31 + durationSec.hashCode()

    override fun toString(): String =
        "SingleMediaPickerResult(uri=$uri, isVideo=$isVideo, durationSec=$durationSec)"
}
