/*
 * Converts Layers to and from a structure with one required element, "layers", which is read and
 * written with the first entry of Layers.CHILD_SERIALIZERS. Decoding uses a one-bit mask to track
 * whether the element was seen. If it was not, decoding throws a missing-field error after closing
 * the structure. Encoding always writes the element.
 */
@file:OptIn(InternalSerializationApi::class)

package app.media13

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import options.ItemList
import java.util.UUID

object LayersSerializer : GeneratedSerializer<Layers> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("Layers", this, 1).apply {
            addElement("layers", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Layers.CHILD_SERIALIZERS[0])
    }

    override fun deserialize(decoder: Decoder): Layers {
        val descriptor = descriptor
        var flag: Boolean

        val composite = decoder.beginStructure(descriptor)
        val childSer = Layers.CHILD_SERIALIZERS
        var layers: ItemList<UUID>? = null
        // Bit mask of the elements that were read
        var seen = 1

        if (composite.decodeSequentially()) {
            layers = composite.decodeSerializableElement(descriptor, 0, childSer[0], null) as ItemList<UUID>?
        } else {
            seen = 0
            flag = true
            while (flag) {
                val ind = composite.decodeElementIndex(descriptor)
                // Index -1 ends the loop and any index other than 0 throws. A repeated 0 decodes
                // again, with the earlier list passed as the previous value.
                when (ind) {
                    -1 -> flag = false
                    0 -> {
                        layers = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            childSer[0],
                            layers
                        ) as ItemList<UUID>?
                        seen = 1
                    }
                    else -> throw UnknownFieldException(ind)
                }
            }
        }
        composite.endStructure(descriptor)
        // Indexed input with no "layers" key leaves seen at 0, and 0 and 1 is 0, so the call
        // throws before layers!! can run.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return Layers(layers!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Layers) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // The unchecked cast assumes the first child serializer handles an ItemList of UUID, which
        // is how the companion builds it.
        composite.encodeSerializableElement(
            descriptor,
            0,
            Layers.CHILD_SERIALIZERS[0] as KSerializer<ItemList<UUID>>,
            value.layers
        )
        composite.endStructure(descriptor)
    }

}
