/*
 * Converts FacebookSignUpRequest to and from kotlinx.serialization formats as three indexed
 * elements: userId, accessToken and source. userId is nullable yet a required key, accessToken is
 * required, and source is optional, falling back to "app". Decoding sets one bit per element it
 * reads and demands bits 0b011 before constructing the object. The "app" literal in serialize, in
 * deserialize and in the data class default must stay identical so that an omitted source
 * round-trips.
 */
package app.request

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
public object FacebookSignUpRequestSerializer : GeneratedSerializer<FacebookSignUpRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.request.FacebookSignUpRequest", this, 3).apply {
        // false makes this key required although its value may be null.
        addElement("userId", false)
        addElement("accessToken", false)
        addElement("source", true)
    }

    /**
     * The element serializers are listed in index order, with the nullable wrapper at 0 so it can
     * carry null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: FacebookSignUpRequest) {
        encoder.encodeStructure(descriptor) {
            // A null userId is passed to the nullable encoder call, not skipped.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.userId)
            encodeStringElement(descriptor, 1, value.accessToken)
            // source is written only when it differs from "app" or the format requests defaults.
            if (
                shouldEncodeElementDefault(descriptor, 2)
                || value.source != "app"
            ) {
                encodeStringElement(descriptor, 2, value.source)
            }
        }
    }

    override fun deserialize(decoder: Decoder): FacebookSignUpRequest {
        var userId: String? = null
        lateinit var accessToken: String
        var source: String? = null
        // One bit per element that was read
        var seen = 0b000

        decoder.decodeStructure(descriptor) {
            // Sequential formats read all three elements in index order, without index lookups.
            if(decodeSequentially()) {
                userId = decodeNullableSerializableElement(descriptor, 0, String.serializer())
                seen = seen or 0b001
                accessToken = decodeStringElement(descriptor, 1)
                seen = seen or 0b010
                source = decodeStringElement(descriptor, 2)
                seen = seen or 0b100
            }
            else {
                do {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // A repeated userId key replaces the earlier value.
                            userId = decodeNullableSerializableElement(descriptor, 0, String.serializer(), userId)
                            seen = seen or 0b001
                        }
                        1 -> {
                            accessToken = decodeStringElement(descriptor, 1)
                            seen = seen or 0b010
                        }
                        2 -> {
                            source = decodeStringElement(descriptor, 2)
                            seen = seen or 0b100
                        }
                        else -> throw UnknownFieldException(index)
                    }
                } while (true)
            }
        }
        // userId and accessToken are both required; e.g. input holding only userId gives seen
        // 0b001, and 0b001 masked is not 0b011, so it throws before the lateinit accessToken is
        // read.
        if ((seen and 0b011) != 0b011) throwMissingFieldException(seen, 0b011, descriptor)
        return FacebookSignUpRequest(
            userId,
            accessToken,
            source ?: "app"
        )
    }
}
