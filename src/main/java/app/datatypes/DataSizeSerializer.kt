/*
 * Serializes DataSize inline as an unsigned 64-bit number, converting in each direction between
 * the stored signed byte count and ULong.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DataSizeSerializer : GeneratedSerializer<DataSize> {



    override val descriptor: SerialDescriptor =
        InlineClassDescriptor("com.landetia.android.app.core.model.datatypes.DataSize", this).apply {
            addElement("raw", false)
        }

    override fun deserialize(decoder: Decoder): DataSize {
        // toLong reinterprets the bits, so a decoded 18446744073709551615 becomes -1 rather than
        // failing.
        val value = decoder.decodeInline(descriptor).decodeSerializableValue(ULong.serializer()).toLong()
        return DataSize(value)
    }

    override fun serialize(encoder: Encoder, value: DataSize) {
        val n = value.bytes
        // toULong also reinterprets the bits: bytes of -1 is written as 18446744073709551615,
        // while values from 0 through Long.MAX_VALUE are written unchanged.
        encoder.encodeInline(descriptor)?.encodeSerializableValue(ULong.serializer(), n.toULong())
    }

    /**
     * Has a single entry, matching the one inline element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ULong.serializer())


}
