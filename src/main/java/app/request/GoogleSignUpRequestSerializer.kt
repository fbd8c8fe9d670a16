/*
 * Converts GoogleSignUpRequest to and from kotlinx.serialization formats, with idToken as required
 * element 0 and source as optional element 1. serialize and deserialize use the descriptor's
 * indexes, so all three must change together. The "app" literal here in both methods must match
 * the data class default so that an omitted source round-trips unchanged.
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
public object GoogleSignUpRequestSerializer : GeneratedSerializer<GoogleSignUpRequest> {
    /**
     * The serial name differs from this Kotlin package, and the count 2 must equal the number of
     * addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.request.GoogleSignUpRequest", this, 2).apply {
        addElement("idToken", false)
        addElement("source", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: GoogleSignUpRequest) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.idToken)
            // Omits source when it equals "app" unless the format requests defaults; e.g. default
            // Json settings with source "app" write only idToken.
            if (
                shouldEncodeElementDefault(descriptor, 1)
                || value.source != "app"
            ) {
                encodeStringElement(descriptor, 1, value.source)
            }
        }
    }

    override fun deserialize(decoder: Decoder): GoogleSignUpRequest {
        lateinit var idToken: String
        var source: String? = null
        // One bit per element that was read
        var seen = 0b00

        decoder.decodeStructure(descriptor) {
            // Formats that promise every element in index order read both without index lookups.
            if(decodeSequentially()) {
                idToken = decodeStringElement(descriptor, 0)
                seen = seen or 0b01
                source = decodeStringElement(descriptor, 1)
                seen = seen or 0b10
            }
            else {
                // Other formats report indexes until DECODE_DONE; any index other than 0 or 1
                // throws.
                do {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            idToken = decodeStringElement(descriptor, 0)
                            seen = seen or 0b01
                        }
                        1 -> {
                            source = decodeStringElement(descriptor, 1)
                            seen = seen or 0b10
                        }
                        else -> throw UnknownFieldException(index)
                    }
                } while (true)
            }
        }
        // Checked before the lateinit read, so a missing idToken gives a missing-field error; e.g.
        // Json {} leaves seen 0, and 0 and 0b01 is 0, so it throws.
        if ((seen and 0b01) == 0) throwMissingFieldException(seen, 0b01, descriptor)
        return GoogleSignUpRequest(
            idToken,
            source ?: "app"
        )
    }
}
