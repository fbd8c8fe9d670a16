/*
 * Reads and writes SubscriptionsV2Subscriptions as a structure with one element, parent, a
 * SubscriptionsV2 handled by SubscriptionsV2Serializer. The descriptor's Ktor Resource annotation
 * is /subscriptions, and the parent element refers to /v2, so under Ktor Resources the route nests
 * as /v2/subscriptions. Decoding keeps parent null until read and substitutes SubscriptionsV2()
 * when it is absent. Encoding may omit parent when it equals that same default, so the output
 * decodes back to an equal value.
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

object SubscriptionsV2SubscriptionsSerializer : GeneratedSerializer<SubscriptionsV2Subscriptions> {
    /**
     * The count of 1 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.components.network.backend.resources.SubscriptionResources.V2.Subscriptions",
        this,
        1
    ).apply {
        // Optional, so input without parent decodes to SubscriptionsV2() instead of failing.
        addElement("parent", isOptional = true)
        pushClassAnnotation(Resource("/subscriptions"))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 of this array is the serializer for element 0, parent.
        return arrayOf(SubscriptionsV2Serializer)
    }

    override fun deserialize(decoder: Decoder): SubscriptionsV2Subscriptions {
        var parent: SubscriptionsV2? = null
        decoder.beginStructure(descriptor).apply {
            // In sequential mode element 0 arrives first, so it is read without requesting
            // indices.
            if (decodeSequentially()) {
                parent = decodeSerializableElement(descriptor, 0, SubscriptionsV2Serializer)
            } else {
                loop@ while (true) {
                    // Reads indices until DECODE_DONE. Any index other than 0 throws
                    // UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            break@loop
                        }
                        // Supplies the parent read so far as the previous value, for input that
                        // repeats the field.
                        0 -> {
                            // parent
                            parent = decodeSerializableElement(descriptor, 0, SubscriptionsV2Serializer, parent)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Must pair with beginStructure whichever branch ran.
            endStructure(descriptor)
        }
        return SubscriptionsV2Subscriptions(
            parent = parent ?: SubscriptionsV2()
        )
    }

    override fun serialize(encoder: Encoder, value: SubscriptionsV2Subscriptions) {
        // parent is written when the encoder requires defaults or when it is not equal to a new
        // SubscriptionsV2() by that class's equals. With defaults off and an equal parent, the
        // structure has no elements.
        encoder.beginStructure(descriptor).apply {
            // parent
            if (shouldEncodeElementDefault(descriptor, 0) || value.parent != SubscriptionsV2()) {
                encodeSerializableElement(descriptor, 0, SubscriptionsV2Serializer, value.parent)
            }
            endStructure(descriptor)
        }
    }
}
