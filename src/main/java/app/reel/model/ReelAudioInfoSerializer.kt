/*
 * Reads and writes ReelAudioInfo as a two-element structure, with name at index 0 and uri at index
 * 1. The descriptor fixes those indexes, and both serialize and deserialize address elements by
 * them, so all three must change together. Decoding records which elements arrived in a bitmask
 * and fails if either one is absent.
 */
package app.reel.model

import app.datatypes.Uri
import app.datatypes.UriSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ReelAudioInfoSerializer : GeneratedSerializer<ReelAudioInfo> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.landetia.android.app.feature.reels.api.model.ReelAudioInfo") {
            element("name", String.serializer().descriptor)
            element("uri", UriSerializer.descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            UriSerializer
        )
    }

    override fun deserialize(decoder: Decoder): ReelAudioInfo {
        val composite = decoder.beginStructure(descriptor)
        var name: String? = null
        var uri: Uri? = null
        // Bit n is set once element n has been read
        var seen = 0
        // Formats that report sequential decoding deliver every element in descriptor order. Both
        // are read directly, and the mask is set to 3, which is bits 0 and 1.
        if (composite.decodeSequentially()) {
            name = composite.decodeStringElement(descriptor, 0)
            uri = composite.decodeSerializableElement(descriptor, 1, UriSerializer, null)
            seen = 3
        } else {
            var reading = true
            while (reading) {
                // Keyed input may arrive in any order until DECODE_DONE. A repeated name replaces
                // the earlier one, a repeated uri receives the earlier value as its previous
                // value, and any other index throws.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        name = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        uri = composite.decodeSerializableElement(descriptor, 1, UriSerializer, uri)
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // The structure is closed before validation, so a missing field is reported only after the
        // whole object has been consumed.
        composite.endStructure(descriptor)
        // Both elements are required
        if ((seen and 3) != 3) {
            // For input holding only a name, seen is 1, and 1 and 3 gives 1, so the check fails
            // and this throws.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both !! hold here, because the mask check above guarantees that both values were
        // assigned.
        return ReelAudioInfo(name!!, uri!!)
    }

    /**
     * Writes both elements in index order every time, with no omission of defaults.
     */
    override fun serialize(encoder: Encoder, value: ReelAudioInfo) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.name)
        composite.encodeSerializableElement(
            descriptor,
            1,
            UriSerializer,
            value.uri
        )
        composite.endStructure(descriptor)
    }
}
