/*
 * Serializer for TrialAllowed, whose one required boolean element is named trialAllowed. serialize
 * writes it at index 0. deserialize reads it either sequentially or through an index loop, tracks
 * a one-bit mask of whether it was seen, and throws a missing-field error when it was not. The
 * mask is handed to the TrialAllowed constructor along with the value.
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
object TrialAllowedSerializer :
    GeneratedSerializer<TrialAllowed>
{

    override val descriptor : SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.response.TrialAllowed",
            this, 1).apply {
                addElement("trialAllowed", false)
        }

    override fun childSerializers() : Array<KSerializer<*>> =
        arrayOf(Boolean.serializer())

    override fun serialize(encoder : Encoder, value : TrialAllowed) =
            encoder.encodeStructure(descriptor) {
                encodeBooleanElement(descriptor, 0, value.trialAllowed)
        }

    override fun deserialize(decoder : Decoder) : TrialAllowed {
        return decoder.decodeStructure(descriptor) {
            var trialAllowed = false
            // bit mask of the elements that were read
            var seen = 1
            if (decodeSequentially()) {
                trialAllowed = decodeBooleanElement(descriptor, 0)
            } else {
                var finished = false
                seen = 0
                while (!finished) {
                    val index = decodeElementIndex(descriptor)
                    // A repeated key overwrites trialAllowed, and any index other than 0 or done
                    // throws UnknownFieldException.
                    when (index) {
                        0 -> {
                            trialAllowed = decodeBooleanElement(descriptor, 0)
                            seen = 1
                        }

                        CompositeDecoder.DECODE_DONE -> {
                            finished = true
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Example: an object with no trialAllowed key leaves seen at 0, and 0 and 1 gives 0,
            // so decoding fails here instead of defaulting to false.
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            TrialAllowed(seen, trialAllowed)
        }
    }
}
