/*
 * Converts Effect to and from any kotlinx.serialization format as a structure with one required
 * element, effectType. childSerializers, deserialize and serialize all take that element's
 * serializer from index 0 of Effect.serializers, so that array must keep effectType's serializer
 * at index 0. Reading opens a structure, fills one nullable slot and a presence bit mask, closes
 * the structure and only then builds Effect. Writing opens a structure, encodes the one element
 * and closes it.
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
object EffectSerializer : GeneratedSerializer<Effect> {
    /**
     * Serial name "Effect" with one element; the false passed to addElement marks effectType as
     * not optional, and the missing-field check in deserialize enforces that.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("Effect", EffectSerializer, 1) {
        init {
            addElement("effectType", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Effect.serializers[0]
    )

    override fun deserialize(decoder: Decoder): Effect {
        val serial0 = Effect.serializers
        var bitMask0 = 0
        var local0: EffectType? = null
        run {
            val compositeDecoder = decoder.beginStructure(descriptor)
            var done0 = false
            // Formats that decode sequentially promise every element in index order, so element 0
            // is read directly without asking for an index.
            if (compositeDecoder.decodeSequentially()) {
                local0 = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    serial0[0]
                ) as EffectType?
                bitMask0 = bitMask0 or 1
            } else {
                while (!done0) {
                    // Other formats may give elements in any order, repeat them or omit them; the
                    // loop stops only on DECODE_DONE, and any index other than 0 is rejected.
                    when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            done0 = true
                        }
                        0 -> {
                            local0 = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                0,
                                serial0[0],
                                local0
                            ) as EffectType?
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
        return Effect(
            checkNotNull(local0)
        )
    }

    override fun serialize(encoder: Encoder, value: Effect) {
        val serial0 = Effect.serializers
        run {
            val it = encoder.beginStructure(descriptor)
            @Suppress("UNCHECKED_CAST")
            it.encodeSerializableElement(descriptor, 0, serial0[0] as KSerializer<EffectType>, value.effectType)
            it.endStructure(descriptor)
        }
    }
}
