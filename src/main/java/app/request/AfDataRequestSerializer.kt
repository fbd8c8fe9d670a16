/*
 * Reads and writes AfDataRequest through kotlinx.serialization as five string elements that may
 * hold null. The descriptor fixes each field's index. deserialize collects values into locals
 * while a bit mask tracks which indices arrived. serialize hands all five to the encoder in index
 * order. Nullability and optionality differ here: every element is declared non-optional, so each
 * key must be present even though its value may be null.
 */
package app.request

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AfDataRequestSerializer : GeneratedSerializer<AfDataRequest> {
    /**
     * The count 5 must equal the addElement calls below, and false on each means none of them can
     * be left out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.request.AfDataRequest", this, 5).apply {
        addElement("afSub1", false)
        addElement("afSub2", false)
        addElement("afSub3", false)
        addElement("afSub4", false)
        addElement("afSub5", false)
    }

    override fun deserialize(decoder: Decoder): AfDataRequest {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var afSub1: String? = null
        var afSub2: String? = null
        var afSub3: String? = null
        var afSub4: String? = null
        var afSub5: String? = null
        // bit mask of the elements that were read
        var seen = 0

        // Sequential path: the format delivers all five elements in order, so the mask is set to
        // 31, every bit from 1 to 16.
        if (compositeDecoder.decodeSequentially()) {
            // The last argument is the prior value, which is still null at this point.
            afSub1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), afSub1)
            afSub2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), afSub2)
            afSub3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), afSub3)
            afSub4 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), afSub4)
            afSub5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), afSub5)
            seen = 31
        } else {
            while (true) {
                // Each index sets its own bit: 0 sets 1, 1 sets 2, 2 sets 4, 3 sets 8 and 4 sets
                // 16. A repeated index replaces the local value and sets the same bit again.
                when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> {
                        afSub1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), afSub1)
                        seen = seen or 1
                    }
                    1 -> {
                        afSub2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), afSub2)
                        seen = seen or 2
                    }
                    2 -> {
                        afSub3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), afSub3)
                        seen = seen or 4
                    }
                    3 -> {
                        afSub4 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), afSub4)
                        seen = seen or 8
                    }
                    4 -> {
                        afSub5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), afSub5)
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }

        // Closing first lets the decoder finish the object before the completeness check runs.
        compositeDecoder.endStructure(descriptor)
        // all five elements are required
        if ((seen and 31) != 31) {
            throwMissingFieldException(seen, 31, descriptor)
        }
        // Example: a payload missing afSub5 leaves the mask at 15, and 15 and 31 gives 15, not 31,
        // so the call above throws. Explicit nulls in all five keys pass and yield a request of
        // nulls.
        return AfDataRequest(afSub1, afSub2, afSub3, afSub4, afSub5)
    }

    override fun serialize(encoder: Encoder, value: AfDataRequest) {
        val compositeDecoder = encoder.beginStructure(descriptor)
        compositeDecoder.apply {
            // Every field is passed to the encoder, so a null value is handed over instead of
            // being skipped.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.afSub1)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.afSub2)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.afSub3)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.afSub4)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.afSub5)
        }
        compositeDecoder.endStructure(descriptor)
    }

    /**
     * The order must match element indices 0 to 4, with each entry wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, String.serializer().nullable
    )
}
