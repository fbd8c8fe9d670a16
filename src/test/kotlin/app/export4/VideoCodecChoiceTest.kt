/*
 * Fills Robolectric's codec list with test codecs and checks the video export's choices for AVC:
 * the lookup by MIME type, the audio encoder paired with an AVC encoder, and the container for
 * that pair. The codecs are registered first because every lookup reads the device's codec list.
 */
package app.export4

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import app.debugdump.LambdaDispatcher
import app.media12.VideoMimeType
import codec.CodecInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The video export's codec choice (ExportRunner): the device's codecs for the preferred video type,
 * and for an encoder among them the audio encoder of its container's codec, hardware first, and the
 * configuration (container) of the pair.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCodecChoiceTest {
    /**
     * Adds one codec to Robolectric's list. Video codecs also get the surface color format, so
     * they report that they accept a surface as input.
     */
    private fun codec(name: String, mime: String, encoder: Boolean, hardware: Boolean) =
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder).setIsHardwareAccelerated(hardware)
                .setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
                        .setIsEncoder(encoder)
                        .apply { if (mime.startsWith("video")) setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatSurface)) }
                        .build(),
                ).build(),
        )

    @Test
    fun anAvcEncoderIsPairedWithTheHardwareAacEncoder() {
        // A decoder is listed first, so the lookup below has to return decoders and encoders side
        // by side.
        codec("avc.decoder", "video/avc", encoder = false, hardware = true)
        codec("avc.encoder", "video/avc", encoder = true, hardware = true)
        codec("aac.decoder", "audio/mp4a-latm", encoder = false, hardware = true)
        codec("aac.software", "audio/mp4a-latm", encoder = true, hardware = false)
        // A software and a hardware AAC encoder are both present, so the pairing has to choose,
        // and an AAC decoder is there as well. The result below is the hardware encoder.
        codec("aac.hardware", "audio/mp4a-latm", encoder = true, hardware = true)

        @Suppress("UNCHECKED_CAST")
        val avc = CodecMimeMapper.MIME_TO_CODEC(VideoMimeType("video/avc")) as List<CodecInfo>
        // The lookup gives back both AVC codecs in the order they were added, each with its
        // encoder flag.
        assertEquals(listOf("avc.decoder" to false, "avc.encoder" to true), avc.map { it.name to it.isEncoder })

        val encoder = avc.single { it.isEncoder }
        // The dispatcher returns a sequence of pairs, and single() requires exactly one pair for
        // this encoder.
        val pair = (LambdaDispatcher(29)(encoder) as Sequence<*>).single()
        assertEquals(encoder to CodecInfo("aac.hardware", "audio/mp4a-latm", true, true), pair)
        // AVC with AAC goes into an MP4 file.
        assertEquals(MediaSink.FormatId.Mp4, (FunctionDispatcher(0)(pair) as CodecConfiguration).format)
    }
}
