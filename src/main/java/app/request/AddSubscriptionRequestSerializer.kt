/*
 * Converts AddSubscriptionRequest to and from any kotlinx.serialization format. The descriptor
 * gives each element an index. deserialize reads the elements into locals while a bit mask records
 * which ones arrived, and checks the mask before building the object. serialize writes the
 * elements back in the same index order. Element 0, token, is required, while element 1, platform,
 * may be absent and then falls back to "android".
 */
package app.request

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AddSubscriptionRequestSerializer : GeneratedSerializer<AddSubscriptionRequest> {
    /**
     * The count 2 must match the addElement calls, and true on the second marks platform optional,
     * so a payload without it is still valid.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.request.AddSubscriptionRequest", this, 2).apply {
            addElement("token", false)
            addElement("platform", true)
        }

    override fun deserialize(decoder: Decoder): AddSubscriptionRequest {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var token: String? = null
        var platform: String? = null
        // bit mask of the elements that were read
        var seen = 0

        // When the format promises every element in index order, the loop is skipped and the mask
        // is set to 3, both bits, at once.
        if (compositeDecoder.decodeSequentially()) {
            token = compositeDecoder.decodeStringElement(descriptor, 0)
            platform = compositeDecoder.decodeStringElement(descriptor, 1)
            seen = 3
        } else {
            while (true) {
                // Streaming path: the format reports each present element's index until
                // DECODE_DONE, and any index other than 0 or 1 throws.
                when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> {
                        token = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        platform = compositeDecoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }

        // Closing the structure first lets the decoder finish the object even when the check below
        // fails.
        compositeDecoder.endStructure(descriptor)
        // token is required
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // With only token present, the mask is 1 and platform is null, so the result gets
        // "android"; with only platform present, the mask is 2 and the call above throws, which
        // the !! relies on.
        return AddSubscriptionRequest(token!!, platform ?: "android")
    }

    override fun serialize(encoder: Encoder, value: AddSubscriptionRequest) {
        val compositeDecoder = encoder.beginStructure(descriptor)
        compositeDecoder.apply {
            encodeStringElement(descriptor, 0, value.token)
            // Platform is left out when it equals "android" unless the encoder asks for defaults,
            // and a skipped value decodes back to "android".
            if ((shouldEncodeElementDefault(descriptor, 1) || value.platform != "android")) {
                encodeStringElement(descriptor, 1, value.platform)
            }
        }
        compositeDecoder.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer()
    )
}
