package app.decoders

import android.media.MediaCodecList
import android.os.Build
import codec.CodecInfo

/**
 * The device's codecs (decoders and encoders, as the platform lists them) that handle [mimeType]; the
 * video export picks its encoders among them (CodecMimeMapper, LambdaDispatcher 29).
 */
fun findDecoderInfos(mimeType: String): List<CodecInfo> =
    MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        .filter { info -> info.supportedTypes.any { it.equals(mimeType, ignoreCase = true) } }
        .map { info ->
            CodecInfo(
                info.name,
                mimeType,
                info.isEncoder,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info.isHardwareAccelerated,
            )
        }
