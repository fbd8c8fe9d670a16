/*
 * Encodes and decodes TemporaryTokenSignInRequest as a structure with one element, the token
 * string, which must be present when decoding.
 */
package app.request

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.*

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object TemporaryTokenSignInRequestSerializer : KSerializer<TemporaryTokenSignInRequest> {

    override fun serialize(encoder: Encoder, value: TemporaryTokenSignInRequest) {
        val output = encoder.beginStructure(descriptor)
        with(value) {
            output.encodeStringElement(descriptor, 0, temporaryToken)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TemporaryTokenSignInRequest {
        return decoder.decodeStructure(descriptor) {
            // seen holds 0 or 1 because there is only one element. Both decode paths assign 1
            // directly instead of or-ing in a bit.
            var seen = 0
            var temporaryToken: String? = null

            if (decodeSequentially()) {
                temporaryToken = decodeStringElement(descriptor, 0)
                seen = 1
            } else {
                // If the token never appears, seen stays 0 and the check below fails. An unknown
                // index throws immediately.
                mainLoop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@mainLoop
                        0 -> { temporaryToken = decodeStringElement(descriptor, 0); seen = 1 }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // When seen is not 1, this call throws, so the constructor call below never runs.
            if (seen != 1) throwMissingFieldException(seen, 1, descriptor)

            // Passing the check means a decoded string was stored, so the non-null assertion
            // holds.
            TemporaryTokenSignInRequest(temporaryToken!!)
        }
    }

    override val descriptor =
        buildClassSerialDescriptor("com.landetia.android.app.components.network.backend.request.TemporaryTokenSignInRequest") {
            element<String>("temporaryToken")
        }

}
