/*
 * Converts TransitionType.Directional to and from a structure with two optional float elements,
 * "x" and "y", each defaulting to 0. The descriptor fixes their indices at 0 and 1, and serialize,
 * deserialize and childSerializers all depend on those indices, so the three must change together.
 * Writing leaves out a zero field unless the format asks for defaults. Reading starts both fields
 * at 0, fills in whatever the input holds, then builds the value. The file-level suppression gives
 * access to internal kotlinx.serialization members such as PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package transition

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DirectionalSerializer : GeneratedSerializer<TransitionType.Directional> {

    /**
     * The order of the elements sets their indices, x at 0 and y at 1. Marking both optional lets
     * an input leave out either one.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "TransitionType.Directional",
            this,
            2,
        ).apply {
            addElement("x", isOptional = true)
            addElement("y", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Float.serializer(), Float.serializer())

    override fun serialize(
        encoder: Encoder,
        value: TransitionType.Directional,
    ) {
        encoder.encodeStructure(descriptor) {
            // Float.compareTo is used rather than ==, so -0f counts as non-default and is written,
            // while 0f is skipped. For example, x = 0.5 and y = 0 writes only "x".
            if (shouldEncodeElementDefault(descriptor, 0) || value.x.compareTo(0f) != 0) {
                encodeFloatElement(
                    descriptor = descriptor,
                    index = 0,
                    value = value.x,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.y.compareTo(0f) != 0) {
                encodeFloatElement(
                    descriptor = descriptor,
                    index = 1,
                    value = value.y,
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): TransitionType.Directional {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var x = 0.0f
        var y = 0.0f
        // Formats that report sequential decoding deliver every element in descriptor order, so
        // both are read by fixed index with no lookup.
        if (composite.decodeSequentially()) {
            x = composite.decodeFloatElement(descriptor, 0)
            y = composite.decodeFloatElement(descriptor, 1)
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> x = composite.decodeFloatElement(descriptor, index)
                    1 -> y = composite.decodeFloatElement(descriptor, index)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return TransitionType.Directional(x = x, y = y)
    }
}
