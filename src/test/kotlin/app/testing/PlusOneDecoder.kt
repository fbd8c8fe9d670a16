package app.testing

import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * Lists a device decoder "aac.decoder" for [mime] in Robolectric's codec list; it "decodes" a sample
 * by adding one to each byte. Tests clear it with ShadowMediaCodec.clearCodecs and ShadowMediaCodecList.reset.
 */
fun addPlusOneDecoder(mime: String) {
    ShadowMediaCodecList.addCodec(
        MediaCodecInfoBuilder.newBuilder().setName("aac.decoder").setIsEncoder(false).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }).build(),
        ).build(),
    )
    ShadowMediaCodec.addDecoder(
        "aac.decoder",
        ShadowMediaCodec.CodecConfig(64, 64) { input, output -> while (input.hasRemaining()) output.put((input.get() + 1).toByte()) },
    )
}
