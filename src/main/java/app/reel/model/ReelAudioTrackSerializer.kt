/*
 * Reads and writes ReelAudioTrack with downloadUri at index 0 and localUri at index 1, and the
 * descriptor marks localUri as optional. Decoding records arrived elements in a bitmask, requires
 * only bit 0, and substitutes Uri.empty when localUri is absent. Encoding drops localUri when it
 * equals that default, unless the format asks for defaults. Together these rules keep a value
 * unchanged across a write and a read.
 */
package app.reel.model

import app.datatypes.Uri
import app.datatypes.UriSerializer
import app.datatypes.empty
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ReelAudioTrackSerializer : GeneratedSerializer<ReelAudioTrack> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.landetia.android.app.feature.reels.api.model.ReelAudioTrack") {
            element("downloadUri", UriSerializer.descriptor)
            element("localUri", UriSerializer.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(UriSerializer, UriSerializer)
    }

    override fun deserialize(decoder: Decoder): ReelAudioTrack {
        val composite = decoder.beginStructure(descriptor)
        var downloadUri: Uri? = null
        var localUri: Uri? = null
        // Bit n is set once element n has been read
        var seen = 0
        // In sequential mode both elements are read and both bits are set, so the optional default
        // is never applied on this path.
        if (composite.decodeSequentially()) {
            downloadUri = composite.decodeSerializableElement(descriptor, 0, UriSerializer, null)
            localUri = composite.decodeSerializableElement(descriptor, 1, UriSerializer, null)
            seen = 3
        } else {
            var reading = true
            while (reading) {
                // For out-of-order input, each index sets its own bit. When a key repeats, the
                // earlier value is passed as the previous value, and unknown indexes throw.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        downloadUri = composite.decodeSerializableElement(descriptor, 0, UriSerializer, downloadUri)
                        seen = seen or 1
                    }
                    1 -> {
                        localUri = composite.decodeSerializableElement(descriptor, 1, UriSerializer, localUri)
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(descriptor)
        // Only downloadUri is required
        if ((seen and 1) != 1) {
            // For example, input holding only localUri gives seen 2, and 2 and 1 is 0, so this
            // throws.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return ReelAudioTrack(
            downloadUri!!,
            if ((seen and 2) == 0) Uri.empty else localUri!!
        )
    }

    override fun serialize(encoder: Encoder, value: ReelAudioTrack) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor,
            0,
            UriSerializer,
            value.downloadUri
        )
        // shouldEncodeElementDefault lets the format force default values out. Otherwise localUri
        // is written only when it differs from Uri.empty.
        if (composite.shouldEncodeElementDefault(descriptor, 1)
            || value.localUri != Uri.empty
        ) {
            composite.encodeSerializableElement(
                descriptor,
                1,
                UriSerializer,
                value.localUri
            )
        }
        composite.endStructure(descriptor)
    }
}
