/*
 * Serializer for SurveyResponse with one required string element, url. serialize writes that
 * single element. deserialize reads it either in sequential mode or by looping over element
 * indices. It records in a bit mask whether url was read, and fails with a missing-field error if
 * url never arrived.
 */
package app.network.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SurveyResponseSerializer : GeneratedSerializer<SurveyResponse> {
    /**
     * Index 0 is url, and false marks it as non-optional, which is why the mask check below
     * requires bit 1.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.response.SurveyResponse", this, 1).apply {
        addElement("url", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): SurveyResponse = decoder.decodeStructure(descriptor) {
        var url: String? = null
        // bit mask of the elements that were read
        var seen = 0
        // Sequential mode means the format hands over elements in declared order, so url is read
        // directly without asking for indices.
        if (this.decodeSequentially()) {
            url = this.decodeStringElement(descriptor, 0)
            seen = 1
        } else {
            fun decode(index: Int): Int {
                when (index) {
                    CompositeDecoder.DECODE_DONE -> return -1
                    0 -> {
                        url = this.decodeStringElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
                return index
            }

            // A repeated url key overwrites the earlier value, and any index other than 0 or done
            // throws.
            while (true) {
                val index = decode(this.decodeElementIndex(descriptor))
                if (index == -1) {
                    break
                }
            }
        }
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The mask check above proves url was read, so the !! cannot fail here.
        SurveyResponse(url!!)
    }

    override fun serialize(encoder: Encoder, value: SurveyResponse) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.url)
    }
}
