/*
 * Encodes and decodes SubscriptionsV2 as a structure with no elements, annotated with the Ktor
 * Resource path /v2. SubscriptionsV2SubscriptionsSerializer uses this serializer for its parent
 * element, which places /subscriptions beneath /v2. Decoding reads nothing and returns a new
 * SubscriptionsV2(); any field found in the input throws UnknownFieldException. Encoding writes an
 * empty structure.
 */
@file:OptIn(InternalSerializationApi::class)

package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SubscriptionsV2Serializer : GeneratedSerializer<SubscriptionsV2> {
    /**
     * Element count 0 matches the empty childSerializers result and the lack of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.components.network.backend.resources.SubscriptionResources.V2",
        this,
        0
    ).apply {
        pushClassAnnotation(Resource("/v2"))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): SubscriptionsV2 {
        decoder.beginStructure(descriptor).apply {
            // Sequential decoding has nothing to read. Otherwise the loop ends only on
            // DECODE_DONE, and any index throws.
            if (!decodeSequentially()) {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            break@loop
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure on both paths.
            endStructure(descriptor)
        }
        // Built from no input data, so every decode gives a new SubscriptionsV2().
        return SubscriptionsV2()
    }

    override fun serialize(encoder: Encoder, value: SubscriptionsV2) {
        // The empty structure is still opened and closed, so the format records an object with no
        // fields.
        encoder.beginStructure(descriptor).apply {
            endStructure(descriptor)
        }
    }
}
