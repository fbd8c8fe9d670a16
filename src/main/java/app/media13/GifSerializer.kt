/*
 * Maps Gif's plain string uri to a structure with a single required uri element, which is written
 * through UriSerializer. Serializing wraps the string in Uri2 before encoding, and deserializing
 * decodes a Uri2 and unwraps its value. The wire form is therefore whatever UriSerializer produces
 * for Uri2, not a bare string. Decoding tracks the element in bit 1 of a mask and fails if that
 * element never arrives.
 */
package app.media13

import app.datatypes.Uri2
import app.datatypes.UriSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GifSerializer : GeneratedSerializer<Gif> {
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("Gif", GifSerializer, 1) {
        init {
            addElement("uri", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UriSerializer)

    override fun deserialize(decoder: Decoder): Gif {
        var bitMask0 = 0
        var local0: Uri2? = null
        run {
            val compositeDecoder = decoder.beginStructure(descriptor)
            var done0 = false
            // Sequential formats hand over the lone element at index 0 directly; other formats go
            // through the index loop below, which ends on DECODE_DONE and rejects unknown indices.
            if (compositeDecoder.decodeSequentially()) {
                local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, UriSerializer) as Uri2?
                bitMask0 = bitMask0 or 1
            } else {
                while (!done0) {
                    when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            done0 = true
                        }
                        0 -> {
                            local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, UriSerializer, local0) as Uri2?
                            bitMask0 = bitMask0 or 1
                        }
                        else ->
                            throw UnknownFieldException(elementIndex)
                    }
                }
            }
            compositeDecoder.endStructure(descriptor)
        }
        // every field is required
        if (1 != (bitMask0 and 1)) {
            throwMissingFieldException(bitMask0, 1, descriptor)
        }
        return Gif(
            checkNotNull(local0).value
        )
    }

    override fun serialize(encoder: Encoder, value: Gif) {
        run {
            val it = encoder.beginStructure(descriptor)
            it.encodeSerializableElement(descriptor, 0, UriSerializer, Uri2(value.uri))
            it.endStructure(descriptor)
        }
    }
}
