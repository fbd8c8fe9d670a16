/*
 * Serializer for TrialAllowed whose only element, the optional parent, is a SubscriptionsV1
 * handled by V1Serializer, with the class annotation Resource("/trial"). Decoding reads the parent
 * into a local and sets bit 0 of seenMask when it appears. When the bit stays clear, it builds
 * TrialAllowed with a fresh SubscriptionsV1(). Encoding writes parent only if it differs from a
 * fresh SubscriptionsV1() or the format asks to encode defaults, so a default parent is usually
 * omitted.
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
object TrialAllowedSerializer : GeneratedSerializer<TrialAllowed> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.SubscriptionResources.V1.TrialAllowed", this, 1).apply {
        // Because parent is marked optional, input without it decodes to mask 0 and the default
        // value.
        addElement("parent", true)
        pushClassAnnotation(Resource("/trial"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(V1Serializer)

    override fun deserialize(decoder: Decoder): TrialAllowed = decoder.run {
        var decodedParent: SubscriptionsV1? = null
        var seenMask = 0
        decodeStructure(descriptor) {
            if (decodeSequentially()) {
                decodedParent = decodeSerializableElement(descriptor, 0, V1Serializer)
                seenMask = 0b1
            } else while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        decodedParent = decodeSerializableElement(descriptor, 0, V1Serializer, decodedParent)
                        seenMask = seenMask or 0b1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The !! holds because bit 0 is set only right after decodedParent is assigned.
        TrialAllowed(
                parent = if (seenMask and 0b1 == 0) SubscriptionsV1() else decodedParent!!
        )
    }

    override fun serialize(encoder: Encoder, value: TrialAllowed): Unit = encoder.run {
        encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.parent != SubscriptionsV1()) {
                encodeSerializableElement(descriptor, 0, V1Serializer, value.parent)
            }
        }
    }
}
