/*
 * Serializer for CancelSubscription over two elements: an optional parent encoded by
 * SubscriptionsSerializer and a required internalId string. The class annotation is
 * Resource("/{internalId}/cancel"), whose placeholder names the internalId element. Bit 0 of
 * seenMask tracks parent and bit 1 tracks internalId. Decoding fails when bit 1 is unset and
 * substitutes Subscriptions() when bit 0 is unset. Encoding always writes internalId, and writes
 * parent only when it differs from a fresh Subscriptions() or the format requests defaults.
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
object CancelSubscriptionSerializer : GeneratedSerializer<CancelSubscription> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.SubscriptionResources.Subscriptions.CancelSubscription", this, 2).apply {
        addElement("parent", true)
        // This is index 1, and its element descriptor comes from String.serializer() in
        // childSerializers, so the order of the two lists must stay in step.
        addElement("internalId", false)
        pushClassAnnotation(Resource("/{internalId}/cancel"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SubscriptionsSerializer, String.serializer())

    override fun deserialize(decoder: Decoder): CancelSubscription = decoder.run {
        var decodedParent: Subscriptions? = null
        var decodedInternalId: String? = null
        var seenMask = 0
        decodeStructure(descriptor) {
            if (decodeSequentially()) {
                decodedParent = decodeSerializableElement(descriptor, 0, SubscriptionsSerializer)
                decodedInternalId = decodeStringElement(descriptor, 1)
                // Both bits are set at once because sequential decoding reads every element,
                // giving 0b11, which is 3.
                seenMask = 0b11
            } else while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        decodedParent = decodeSerializableElement(descriptor, 0, SubscriptionsSerializer, decodedParent)
                        seenMask = seenMask or 0b1
                    }
                    1 -> {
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
        // Example: input with only internalId yields mask 0b10, so parent becomes Subscriptions().
        // Input with only parent yields 0b01, whose AND with 0b10 is 0, so the check above throws
        // before this point.
        CancelSubscription(
                parent = if (seenMask and 0b1 == 0) Subscriptions() else decodedParent!!,
                internalId = decodedInternalId!!
        )
    }

    override fun serialize(encoder: Encoder, value: CancelSubscription): Unit = encoder.run {
        encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.parent != Subscriptions()) {
                encodeSerializableElement(descriptor, 0, SubscriptionsSerializer, value.parent)
            }
            encodeStringElement(descriptor, 1, value.internalId)
        }
    }
}
