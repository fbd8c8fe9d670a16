/*
 * Serializer for ObsaLinMigrationInfo that writes it as a two-field structure, from then to, both
 * required strings. deserialize accepts the fields in any order and fails if either is absent.
 */
package app.templates

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ObsaLinMigrationInfoSerializer : GeneratedSerializer<ObsaLinMigrationInfo> {
    /**
     * Element indices 0 and 1 follow the order of from and to in the constructor; the false
     * argument marks each element as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.data.templates.ObsaLinMigrationHelper.MigrationInfo", this, 2).apply {
            addElement("from", false)
            addElement("to", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer()
    )

    override fun deserialize(decoder: Decoder): ObsaLinMigrationInfo {
        var bitMask0 = 0
        lateinit var param0: String
        lateinit var param1: String

        val dec = decoder.beginStructure(descriptor)
        // In sequential mode the decoder supplies elements in index order, so both are read
        // directly and marked present.
        if (dec.decodeSequentially()) {
            param0 = dec.decodeStringElement(descriptor, 0)
            param1 = dec.decodeStringElement(descriptor, 1)
            bitMask0 = 0b11
        } else while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    param0 = dec.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    param1 = dec.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // Example: input with only from leaves the mask at 0b01, so the missing to is reported;
        // this check also keeps the lateinit locals from being read while unset.
        if (bitMask0 and 0b11 != 0b11) {
            throwMissingFieldException(bitMask0, 0b11, descriptor)
        }

        return ObsaLinMigrationInfo(
            `param0`, `param1`
        )
    }

    override fun serialize(encoder: Encoder, value: ObsaLinMigrationInfo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.from)
        output.encodeStringElement(descriptor, 1, value.to)
        output.endStructure(descriptor)
    }
}
