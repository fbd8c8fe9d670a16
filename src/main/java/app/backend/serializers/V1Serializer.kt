/*
 * Serializer for SubscriptionsV1, an element-less resource whose descriptor carries only the class
 * annotation Resource("/v1"); TrialAllowedSerializer uses it for its parent. Decoding drains the
 * structure, fails on any element index and returns a new SubscriptionsV1(), so no input data
 * reaches the result. Encoding begins and ends an empty structure.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object V1Serializer : GeneratedSerializer<SubscriptionsV1> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.SubscriptionResources.V1", this, 0).apply {
        pushClassAnnotation(Resource("/v1"))
    }

    /**
     * Empty because the descriptor was built with zero elements.
     */
    override fun childSerializers() = arrayOf<KSerializer<*>>()

    override fun deserialize(decoder: Decoder): SubscriptionsV1 = decoder.run {
        decodeStructure(descriptor) {
            // Skipped in sequential mode since there are no elements; otherwise the first index
            // must be DECODE_DONE.
            if (!decodeSequentially()) while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        SubscriptionsV1()
    }

    override fun serialize(encoder: Encoder, value: SubscriptionsV1) = encoder.run {
        encodeStructure(descriptor) {
        }
    }
}
