/*
 * Groups the settings for one media export: video and audio MIME types, optional codec choices and
 * the container format. DEFAULT is a ready-made value with no codecs chosen, AVC video, AAC-LATM
 * audio and the MP4 container. toString prints these settings one per line for logs.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.export4

import app.media12.AudioMimeType
import app.media12.VideoMimeType
import codec.CodecInfo

data class CodecConfiguration(
    val videoCodec: CodecInfo?,
    val videoMimeType: VideoMimeType,
    val audioCodec: CodecInfo?,
    val audioMimeType: AudioMimeType,
    // Boxed for Java too: MuxerFormatResolver reads the container.
    @get:JvmExposeBoxed val format: MediaSink.FormatId,
) {
    companion object {
        /**
         * Both codecs are null here, so toString prints no codec-name lines for this value.
         */
        val DEFAULT =
            CodecConfiguration(
                videoCodec = null,
                videoMimeType = VideoMimeType("video/avc"),
                audioCodec = null,
                audioMimeType = AudioMimeType("audio/mp4a-latm"),
                format = MediaSink.FormatId.Mp4,
            )
    }

    /**
     * For DEFAULT this prints "CodecConfiguration(", then tab-indented lines
     * videoMimeType=video/avc, audioMimeType=audio/mp4a-latm and muxerFormat=mp4, then ")" and a
     * newline. Any format other than Mp4 or Webm prints as "unsupported".
     */
    override fun toString(): String =
        buildString {
            appendLine("CodecConfiguration(")
            appendLine("\t" + "videoMimeType=${videoMimeType.value}")
            appendLine("\t" + "audioMimeType=${audioMimeType.value}")
            videoCodec?.name?.let { appendLine("\t" + "videoCodecName=$it") }
            audioCodec?.name?.let { appendLine("\t" + "audioCodecName=$it") }
            format
                .let {
                    when (it) {
                        MediaSink.FormatId.Mp4 -> "mp4"
                        MediaSink.FormatId.Webm -> "webm"
                        else -> "unsupported"
                    }
                }.let {
                    appendLine("\t" + "muxerFormat=$it")
                }
            append(")")
            appendLine()
        }
}
