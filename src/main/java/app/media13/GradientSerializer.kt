/*
 * Serializes this package's Gradient wrapper as a structure with a single required element,
 * gradient, whose value is handed to app.datatypes.GradientSerializer. The wrapper and its payload
 * share the simple name Gradient, so every reference to the payload type and its serializer is
 * fully qualified. An unqualified Gradient here means the wrapper. Decoding collects the payload
 * and a presence bit, closes the structure, then checks the bit before wrapping; encoding writes
 * the payload straight from value.gradient.
 */
package app.media13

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
object GradientSerializer : GeneratedSerializer<Gradient> {
    /**
     * Serial name "Gradient" with one non-optional element; deserialize and serialize both address
     * it as index 0.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("Gradient", GradientSerializer, 1) {
        init {
            addElement("gradient", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        app.datatypes.GradientSerializer
    )

    override fun deserialize(decoder: Decoder): Gradient {
        var bitMask0 = 0
        var local0: app.datatypes.Gradient? = null
        run {
            val compositeDecoder = decoder.beginStructure(descriptor)
            var done0 = false
            if (compositeDecoder.decodeSequentially()) {
                local0 = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    app.datatypes.GradientSerializer
                ) as app.datatypes.Gradient?
                bitMask0 = bitMask0 or 1
            } else {
                while (!done0) {
                    when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            done0 = true
                        }
                        0 -> {
                            // A repeated gradient key passes the earlier decoded payload in as the
                            // previous value, so the payload serializer decides how that value is
                            // used.
                            local0 = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                0,
                                app.datatypes.GradientSerializer,
                                local0
                            ) as app.datatypes.Gradient?
                            bitMask0 = bitMask0 or 1
                        }
                        else ->
                            throw UnknownFieldException(elementIndex)
                    }
                }
            }
            // endStructure runs after reading and before the presence check, so the decoder has
            // consumed the whole structure even when the check then throws.
            compositeDecoder.endStructure(descriptor)
        }
        // every field is required
        if (1 != (bitMask0 and 1)) {
            throwMissingFieldException(bitMask0, 1, descriptor)
        }
        return Gradient(
            checkNotNull(local0)
        )
    }

    override fun serialize(encoder: Encoder, value: Gradient) {
        run {
            val it = encoder.beginStructure(descriptor)
            it.encodeSerializableElement(descriptor, 0, app.datatypes.GradientSerializer, value.gradient)
            it.endStructure(descriptor)
        }
    }
}
