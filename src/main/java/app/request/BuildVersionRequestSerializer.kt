/*
 * Reads and writes BuildVersionRequest through kotlinx.serialization as a structure with a single
 * required string element. deserialize fills a local and a one-bit flag, then checks the flag
 * after closing the structure. serialize writes the one element.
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
object BuildVersionRequestSerializer : GeneratedSerializer<BuildVersionRequest> {
    /**
     * There is one element and it is not optional, so the key must appear in every decoded
     * payload.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.request.BuildVersionRequest", this, 1).apply {
            addElement("buildVersion", false)
        }

    override fun deserialize(decoder: Decoder): BuildVersionRequest {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var buildVersion: String? = null
        // bit mask of the elements that were read
        var seen = 1

        // The flag starts at 1 because the sequential path always reads element 0 and never
        // touches it; only the streaming branch below resets it.
        if (compositeDecoder.decodeSequentially()) {
            buildVersion = compositeDecoder.decodeStringElement(descriptor, 0)

        } else {
            // Streaming path: the flag stays zero until index 0 arrives, so an empty object like
            // {} leaves it at 0 and triggers the missing-field error.
            seen = 0
            while (true) {
                when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> {
                        buildVersion = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // buildVersion is required
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The !! depends on the check above having thrown whenever buildVersion was never read.
        return BuildVersionRequest(buildVersion!!)
    }

    override fun serialize(encoder: Encoder, value: BuildVersionRequest) {
        val compositeDecoder = encoder.beginStructure(descriptor)
        compositeDecoder.apply {
            encodeStringElement(descriptor, 0, value.buildVersion)
        }
        compositeDecoder.endStructure(descriptor)
    }

    /**
     * This single entry matches element index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )
}
