/*
 * Encodes VectorPath as a structure with one required string element, pathData. Sequential formats
 * read element 0 directly, while keyed formats loop over decodeElementIndex until DECODE_DONE. A
 * bit flag records whether the field appeared, and a missing field raises an error after the
 * structure closes.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object VectorPathSerializer : GeneratedSerializer<VectorPath> {



    /**
     * One element at index 0, where false marks it non-optional to match the required-field check.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.core.model.datatypes.VectorPath", this, 1).apply {
            addElement("pathData", false)
        }

    override fun deserialize(decoder: Decoder): VectorPath {
        var pathData: String? = null
        var flags = 0
        decoder.beginStructure(descriptor).run {
            var input = true
            // Sequential decoders deliver every element in index order, so the field counts as
            // present without a check.
            if (decodeSequentially()) {
                pathData = decodeStringElement(descriptor, 0)
                flags = 1
            } else {
                while (input) {
                    val i = decodeElementIndex(descriptor)
                    when (i) {
                        CompositeDecoder.DECODE_DONE -> {
                            input = false
                        }
                        0 -> run {
                            // A repeated pathData key simply overwrites the earlier value.
                            pathData = decodeStringElement(descriptor, 0)
                            flags = flags or 1
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            endStructure(descriptor)
        }
        // Every field is required.
        if ((flags and 1) != 1) throwMissingFieldException(flags, 1, descriptor)
        // This is reached only when bit 1 is set, so the !! holds. For example, input {} leaves
        // flags at 0 and throws before this line.
        return VectorPath(pathData!!)
    }

    override fun serialize(encoder: Encoder, value: VectorPath) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.pathData)
            endStructure(descriptor)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())


}
