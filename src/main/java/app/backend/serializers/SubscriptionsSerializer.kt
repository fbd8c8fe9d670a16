/*
 * Serializer for Subscriptions with an empty descriptor annotated Resource("/subscriptions"); the
 * cancel and restore subscription serializers use it for their parent. Decoding consumes the
 * structure, rejects any element index and returns a new Subscriptions(). Encoding emits an empty
 * structure regardless of the value.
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
object SubscriptionsSerializer : GeneratedSerializer<Subscriptions> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.SubscriptionResources.Subscriptions", this, 0).apply {
        pushClassAnnotation(Resource("/subscriptions"))
    }

    override fun childSerializers() = arrayOf<KSerializer<*>>()

    override fun deserialize(decoder: Decoder): Subscriptions = decoder.run {
        decodeStructure(descriptor) {
            // Sequential formats have nothing to read for zero elements, so only the index-driven
            // path needs the drain loop up to DECODE_DONE.
            if (!decodeSequentially()) while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        Subscriptions()
    }

    /**
     * The value is ignored because there are no elements to encode.
     */
    override fun serialize(encoder: Encoder, value: Subscriptions) = encoder.run {
        encodeStructure(descriptor) {
        }
    }
}
