/*
 * Selects one of two functions by kind: kind 0 turns a VideoCodec into a VideoMimeType, and any
 * other kind looks up decoder infos for a VideoMimeType's string. The companion instances are
 * shared, since kind is their only state.
 */
package app.export4

import android.media.MediaFormat
import app.decoders.findDecoderInfos
import app.media12.VideoMimeType
import export.VideoCodec

/**
 * Maps a [VideoCodec] to its [VideoMimeType] (kind 0), or passes a [VideoMimeType]
 * to [findDecoderInfos] (any other kind).
 */
class CodecMimeMapper(val kind: Int) : Function1<Any?, Any?> {
    companion object {
        @JvmField
        val CODEC_TO_MIME = CodecMimeMapper(0)

        @JvmField
        val MIME_TO_CODEC = CodecMimeMapper(1)
    }

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val codec = p1 as VideoCodec
                val lvideoMimeString1 =
                    when (codec.value) {
                        1 -> MediaFormat.MIMETYPE_VIDEO_AVC
                        2 -> MediaFormat.MIMETYPE_VIDEO_HEVC
                        3 -> MediaFormat.MIMETYPE_VIDEO_VP9
                        else -> throw IllegalStateException("Unsupported video codec: $codec")
                    }
                return VideoMimeType(lvideoMimeString1)
            }
            else -> {
                // Every non-zero kind lands here, so a wrong argument type throws
                // ClassCastException.
                val input = p1 as VideoMimeType
                return findDecoderInfos(input.value)
            }
        }
    }
}
