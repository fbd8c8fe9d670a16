/*
 * Serializer for RestoreSubscription annotated Resource("/{internalId}/restore"). Element 0 is an
 * optional Subscriptions parent handled by SubscriptionsSerializer, and element 1 is a required
 * internalId string. Each decoded element sets its own seenMask bit: 0b1 for parent and 0b10 for
 * internalId. A clear 0b10 bit makes decoding throw before construction, and a clear 0b1 bit
 * yields a fresh Subscriptions(). Encoding writes parent only when it differs from Subscriptions()
 * or defaults are requested, then always writes internalId.
 */
package app.backend.serializers

import io.ktor.resources.Resource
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
object RestoreSubscriptionSerializer : GeneratedSerializer<RestoreSubscription> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.SubscriptionResources.Subscriptions.RestoreSubscription", this, 2).apply {
        addElement("parent", true)
        addElement("internalId", false)
        pushClassAnnotation(Resource("/{internalId}/restore"))
    }

    /**
     * Positions must match the descriptor: SubscriptionsSerializer for index 0 and
     * String.serializer() for index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SubscriptionsSerializer, String.serializer())

    override fun deserialize(decoder: Decoder): RestoreSubscription = decoder.run {
        var decodedParent: Subscriptions? = null
        var decodedInternalId: String? = null
        var seenMask = 0
        decodeStructure(descriptor) {
            if (decodeSequentially()) {
                decodedParent = decodeSerializableElement(descriptor, 0, SubscriptionsSerializer)
                decodedInternalId = decodeStringElement(descriptor, 1)
                seenMask = 0b11
            } else while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        decodedParent = decodeSerializableElement(descriptor, 0, SubscriptionsSerializer, decodedParent)
                        seenMask = seenMask or 0b1
                    }
                    1 -> {
                        // A repeated internalId key overwrites the earlier string, so only the
                        // last one read is kept.
                        decodedInternalId = decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 0b10
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // internalId has no default and must have been read
        if (seenMask and 0b10 != 0b10) throwMissingFieldException(seenMask, 0b10, descriptor)
        // Example: a map with only internalId gives mask 0b10, passes the check and builds with
        // Subscriptions(). Sequential mode always gives 0b11, so both decoded values are used.
        RestoreSubscription(
                parent = if (seenMask and 0b1 == 0) Subscriptions() else decodedParent!!,
                internalId = decodedInternalId!!
        )
    }

    override fun serialize(encoder: Encoder, value: RestoreSubscription): Unit = encoder.run {
        encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.parent != Subscriptions()) {
                encodeSerializableElement(descriptor, 0, SubscriptionsSerializer, value.parent)
            }
            encodeStringElement(descriptor, 1, value.internalId)
        }
    }
}
