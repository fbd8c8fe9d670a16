/*
 * Converts a Background to and from a one-element structure whose optional "content" element falls
 * back to BackgroundColor(Color2.WHITE). Decoding accepts input in either sequential or indexed
 * element order. Encoding skips content equal to that white default unless the format asks for
 * defaults, so a round trip of a white background may drop the element and still rebuild the same
 * value. Both directions open the structure before touching elements and close it afterwards.
 */
@file:OptIn(InternalSerializationApi::class)

package app.media13

import app.datatypes.Color2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object BackgroundSerializer : GeneratedSerializer<Background> {
    /**
     * Passing this serializer lets the descriptor take its element descriptor from
     * childSerializers, and the true flag marks content as optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("MediaType.Background", this, 1).apply {
            addElement("content", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Background.serializers[0])
    }

    override fun deserialize(decoder: Decoder): Background {
        val descriptor = descriptor

        val composite = decoder.beginStructure(descriptor)
        val childSer = Background.serializers
        var content: BackgroundContent? = null
        var flag: Boolean
        // Sequential formats supply elements in declaration order, so element 0 is read once with
        // no previous value.
        if (composite.decodeSequentially()) {
            content = composite.decodeSerializableElement(descriptor, 0, childSer[0], null) as BackgroundContent?
        } else {
            flag = true
            while (flag) {
                val ind = composite.decodeElementIndex(descriptor)
                when (ind) {
                    -1 -> flag = false
                    0 -> {
                        content = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            childSer[0],
                            content
                        ) as BackgroundContent?
                    }
                    else -> throw UnknownFieldException(ind)
                }
            }
        }
        composite.endStructure(descriptor)
        // Missing or null content becomes a white BackgroundColor, which is the same value that
        // serialize omits.
        return Background(content ?: BackgroundColor(Color2.WHITE))
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Background) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // The default content is only written when the format asks for defaults
        if (composite.shouldEncodeElementDefault(
                descriptor,
                0
            ) || value.content != BackgroundColor(
                Color2.WHITE
            )
        ) {
            // The test above uses BackgroundContent equality, so any content equal to
            // BackgroundColor(Color2.WHITE) is omitted. The cast assumes serializers[0] handles
            // BackgroundContent.
            composite.encodeSerializableElement(
                descriptor,
                0,
                Background.serializers[0] as KSerializer<BackgroundContent>,
                value.content
            )
        }
        composite.endStructure(descriptor)
    }

}
