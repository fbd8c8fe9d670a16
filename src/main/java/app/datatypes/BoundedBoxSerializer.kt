/*
 * Converts a BoundedBox to and from a structure of four floats, read and written in the order
 * left, right, top, bottom, using kotlinx.serialization's composite encoder and decoder. The
 * descriptor fixes the name and index of each element, and both directions use those same indexes.
 * While decoding, a bitmask records which elements were read, and it goes to BoundedBox's
 * constructor along with the values. The file-level suppression lets the code reach library
 * classes that are not public, such as PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BoundedBoxSerializer : GeneratedSerializer<BoundedBox> {

    /**
     * Indexes 0 to 3 come from the order of the addElement calls, and every encode and decode call
     * below uses those literal indexes. Reordering these lines would therefore swap fields in
     * existing data. None of the elements is optional, so serialize always writes all four.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.core.model.datatypes.BoundedBox",
        this,
        4
    ).apply {
        addElement("left", isOptional = false)
        addElement("right", isOptional = false)
        addElement("top", isOptional = false)
        addElement("bottom", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Float.serializer(),
        Float.serializer(),
        Float.serializer(),
        Float.serializer(),
    )

    override fun deserialize(decoder: Decoder): BoundedBox {
        val output: CompositeDecoder = decoder.beginStructure(descriptor)

        var left = 0f
        var right = 0f
        var top = 0f
        var bottom = 0f

        // Bit i is set once element i has been read: left 1, right 2, top 4, bottom 8. So 15 means
        // all four were read.
        var seen1 = 0

        // The format reports here that it will deliver every element in declaration order, so no
        // index loop is needed.
        if (output.decodeSequentially()) {
            left = output.decodeFloatElement(descriptor, 0)
            right = output.decodeFloatElement(descriptor, 1)
            top = output.decodeFloatElement(descriptor, 2)
            bottom = output.decodeFloatElement(descriptor, 3)
            seen1 = 15
        } else {
            while (true) {
                // Formats such as keyed ones may return indexes in any order. A repeated index
                // overwrites the earlier value and leaves its bit set.
                when (val index = output.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        left = output.decodeFloatElement(descriptor, 0)
                        seen1 = seen1 or 1
                    }
                    1 -> {
                        right = output.decodeFloatElement(descriptor, 1)
                        seen1 = seen1 or 2
                    }
                    2 -> {
                        top = output.decodeFloatElement(descriptor, 2)
                        seen1 = seen1 or 4
                    }
                    3 -> {
                        bottom = output.decodeFloatElement(descriptor, 3)
                        seen1 = seen1 or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        output.endStructure(descriptor)
        // An element that was never read keeps its 0f start value. Its bit stays clear in the mask
        // handed to BoundedBox's five-argument constructor.
        return BoundedBox(left, right, top, bottom, seen1)
    }

    override fun serialize(encoder: Encoder, value: BoundedBox) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeFloatElement(descriptor, 0, value.left)
        output.encodeFloatElement(descriptor, 1, value.right)
        output.encodeFloatElement(descriptor, 2, value.top)
        output.encodeFloatElement(descriptor, 3, value.bottom)
        output.endStructure(descriptor)
    }
}
