/*
 * Serializes Pattern2, a BackgroundContent wrapper, as a structure with one required element,
 * pattern, whose content goes through app.datatypes.PatternSerializer. The descriptor's serial
 * name is "BackgroundContent.Pattern" while the Kotlin class is Pattern2, and formats see the
 * former. This object shares its simple name with app.datatypes.PatternSerializer, so the payload
 * serializer is written fully qualified everywhere, and an unqualified PatternSerializer here
 * refers to this object. Decoding fills one slot plus a presence bit, and Pattern2 is built only
 * after that bit is confirmed.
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
object PatternSerializer : GeneratedSerializer<Pattern2> {
    /**
     * The element count 1 passed here must match the number of addElement calls; pattern gets
     * index 0.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("BackgroundContent.Pattern", PatternSerializer, 1) {
        init {
            addElement("pattern", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        app.datatypes.PatternSerializer
    )

    override fun deserialize(decoder: Decoder): Pattern2 {
        var bitMask0 = 0
        // Holds the app.datatypes.Pattern payload, not this package's Pattern2 wrapper of the
        // same simple name.
        var local0: app.datatypes.Pattern? = null
        run {
            val compositeDecoder = decoder.beginStructure(descriptor)
            var done0 = false
            // Sequential decoding skips index lookup and reads element 0 exactly once.
            if (compositeDecoder.decodeSequentially()) {
                local0 = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    app.datatypes.PatternSerializer
                ) as app.datatypes.Pattern?
                bitMask0 = bitMask0 or 1
            } else {
                while (!done0) {
                    when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            done0 = true
                        }
                        0 -> {
                            local0 = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                0,
                                app.datatypes.PatternSerializer,
                                local0
                            ) as app.datatypes.Pattern?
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
        return Pattern2(
            checkNotNull(local0)
        )
    }

    override fun serialize(encoder: Encoder, value: Pattern2) {
        run {
            val it = encoder.beginStructure(descriptor)
            it.encodeSerializableElement(descriptor, 0, app.datatypes.PatternSerializer, value.pattern)
            it.endStructure(descriptor)
        }
    }
}
