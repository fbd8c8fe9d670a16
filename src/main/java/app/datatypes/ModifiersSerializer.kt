/*
 * Reads and writes Modifiers as a one-element structure whose only element, clickable, is optional
 * and defaults to true. Decoding starts from that default and overwrites it only when the input
 * supplies the element. Encoding leaves the element out while it still holds the default, unless
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ModifiersSerializer : GeneratedSerializer<Modifiers> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.core.model.datatypes.Modifiers",
        this,
        1
    ).apply {
        // Passing true marks clickable optional, so input without it decodes without a
        // missing-field error.
        addElement("clickable", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): Modifiers {
        var clickable = true
        val decoder = decoder.beginStructure(descriptor)
        // Formats that decode sequentially deliver every element in descriptor order, so element 0
        // is read directly with no index lookup.
        if (decoder.decodeSequentially()) {
            clickable = decoder.decodeBooleanElement(descriptor, 0)
        } else {
            while (true) {
                // Any index other than 0 raises UnknownFieldException, and a repeated clickable
                // key leaves the last value read.
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> clickable = decoder.decodeBooleanElement(descriptor, 0)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must pair with the beginStructure above before the result is built.
        decoder.endStructure(descriptor)

        return Modifiers(
            clickable = clickable
        )
    }

    override fun serialize(encoder: Encoder, value: Modifiers) {
        val encoder = encoder.beginStructure(descriptor)

        // The default value is only written when the format asks for defaults.
        val flag0 = encoder.shouldEncodeElementDefault(descriptor, 0)
        val value0 = value.clickable
        // Example: clickable = false is written every time, while clickable = true is written only
        // when flag0 is true.
        if (flag0 || value0 != true) encoder.encodeBooleanElement(descriptor, 0, value0)

        encoder.endStructure(descriptor)
    }
}
