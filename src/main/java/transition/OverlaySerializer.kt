/*
 * Converts TransitionType.Overlay to and from a structure with optional float elements "x" (index
 * 0) and "y" (index 1), both defaulting to 0. Its logic matches DirectionalSerializer element for
 * element. It differs only in the type it builds and its serial name, "TransitionType.Overlay".
 * serialize omits zero coordinates unless the format requests defaults. deserialize starts from 0,
 * overwrites whichever coordinates the input supplies, then calls the Overlay constructor.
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
object OverlaySerializer : GeneratedSerializer<TransitionType.Overlay> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "TransitionType.Overlay",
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
        value: TransitionType.Overlay,
    ) {
        encoder.encodeStructure(descriptor) {
            // Writing is skipped only when x compares equal to 0f. For example, Overlay(0f, 2f)
            // produces just "y" = 2.0, and decoding that gives back x = 0 and y = 2.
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

    override fun deserialize(decoder: Decoder): TransitionType.Overlay {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var x = 0.0f
        var y = 0.0f
        if (composite.decodeSequentially()) {
            x = composite.decodeFloatElement(descriptor, 0)
            y = composite.decodeFloatElement(descriptor, 1)
        } else {
            while (true) {
                // Non-sequential formats report keys in input order, so y may arrive before x.
                // Each index assigns its own variable, and an unknown index throws
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> x = composite.decodeFloatElement(descriptor, index)
                    1 -> y = composite.decodeFloatElement(descriptor, index)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed only after every element has been consumed, and before the
        // constructor runs.
        composite.endStructure(descriptor)
        return TransitionType.Overlay(x = x, y = y)
    }
}
