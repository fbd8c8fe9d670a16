/*
 * Converts EmailSignUpRequest to and from kotlinx.serialization formats as a structure with one
 * required element, email, at index 0. Encoding always writes email. Decoding records in a bitmask
 * whether email arrived and rejects input without it before building the object.
 */
package app.request

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object EmailSignUpRequestSerializer : GeneratedSerializer<EmailSignUpRequest> {
    /**
     * The count 1 must equal the number of addElement calls, and false marks email as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.request.EmailSignUpRequest", this, 1).apply {
        addElement("email", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: EmailSignUpRequest) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.email)
        }
    }

    override fun deserialize(decoder: Decoder): EmailSignUpRequest {
        lateinit var email: String
        // One bit per element that was read
        var seen = 0b00

        decoder.decodeStructure(descriptor) {
            // Formats that promise every element in index order read email directly, without an
            // index lookup.
            if(decodeSequentially()) {
                email = decodeStringElement(descriptor, 0)
                seen = seen or 0b01
            }
            else {
                // Other formats report indexes until DECODE_DONE; any index other than 0 throws,
                // and a repeated email overwrites the earlier one.
                do {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            email = decodeStringElement(descriptor, 0)
                            seen = seen or 0b01
                        }
                        else -> throw UnknownFieldException(index)
                    }
                } while (true)
            }
        }
        // Checked before the lateinit read, so an absent email raises a missing-field error; e.g.
        // the Json input {} leaves seen at 0, and 0 and 0b01 is 0.
        if ((seen and 0b01) == 0) throwMissingFieldException(seen, 0b01, descriptor)
        return EmailSignUpRequest(
            email
        )
    }
}
