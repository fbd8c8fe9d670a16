/*
 * Typed wrapper for audio MIME strings, with AAC and Opus constants.
 */
package app.media12

@JvmInline
value class AudioMimeTypes(
    val value: String,
) {
    companion object {
        val Aac = AudioMimeTypes("audio/mp4a-latm")
        val Opus = AudioMimeTypes("audio/opus")
    }
}
