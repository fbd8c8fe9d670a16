/*
 * Typed wrapper for video MIME strings, with AVC, HEVC and VP9 constants.
 */
package app.media12

@JvmInline
value class VideoMimeType(
    val value: String,
) {
    companion object {
        val Avc = VideoMimeType("video/avc")
        val Hevc = VideoMimeType("video/hevc")
        val Vp9 = VideoMimeType("video/x-vnd.on2.vp9")
    }
}
