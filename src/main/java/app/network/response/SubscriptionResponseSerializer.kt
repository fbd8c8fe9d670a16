/*
 * Converts SubscriptionResponse to and from a six-element structure: two strings, a nested
 * Product, two timestamps that may be null, and a payment method string. Product is handled by
 * ProductSerializer, and the timestamps by kotlinx.datetime's ISO-8601 Instant serializer,
 * imported under Timestamp names. expiresAt and cancellationAt may hold null, yet their elements
 * are still required. Decoding sets one bit per element seen and fails unless all six are present,
 * even when a timestamp's value is null.
 */
package app.network.response

import kotlinx.datetime.Instant as Timestamp
import kotlinx.datetime.serializers.InstantIso8601Serializer as TimestampSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
object SubscriptionResponseSerializer : GeneratedSerializer<SubscriptionResponse> {
    /**
     * Six elements, all marked not optional. Their indices 0 to 5 are shared with
     * childSerializers, deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.response.SubscriptionResponse", this, 6).apply {
        addElement("internalId", false)
        addElement("status", false)
        addElement("product", false)
        addElement("expiresAt", false)
        addElement("cancellationAt", false)
        addElement("paymentMethod", false)
    }

    /**
     * Slots 3 and 4 wrap TimestampSerializer as nullable because those elements may carry null,
     * while Product uses ProductSerializer directly.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        ProductSerializer,
        TimestampSerializer.nullable,
        TimestampSerializer.nullable,
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): SubscriptionResponse {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var internalId: String? = null
        var status: String? = null
        var product: Product? = null
        var expiresAt: Timestamp? = null
        var cancellationAt: Timestamp? = null
        var paymentMethod: String? = null

        var bitmask: Int = 0

        // A sequential decoder supplies the elements in declaration order, so each is read at its
        // fixed index and its bit set in turn.
        if (compositeDecoder.decodeSequentially()) {
            internalId = compositeDecoder.decodeStringElement(descriptor, 0)
            bitmask = bitmask or 1

            status = compositeDecoder.decodeStringElement(descriptor, 1)
            bitmask = bitmask or 2

            // The nested product is decoded by ProductSerializer, which applies its own
            // all-elements check. So a product missing any element fails the whole response.
            product = compositeDecoder.decodeSerializableElement(descriptor, 2, ProductSerializer, null)
            bitmask = bitmask or 4

            // decodeNullableSerializableElement accepts a null value here. The bit is set either
            // way, so null counts as present.
            expiresAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 3,
                TimestampSerializer, null)
            bitmask = bitmask or 8

            cancellationAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 4,
                TimestampSerializer, null)
            bitmask = bitmask or 16

            paymentMethod = compositeDecoder.decodeStringElement(descriptor, 5)
            bitmask = bitmask or 32
        } else {
            var flag = true
            while (flag) {
                val index = compositeDecoder.decodeElementIndex(descriptor)

                when(index) {
                    0 -> {
                        internalId = compositeDecoder.decodeStringElement(descriptor, 0)
                        bitmask = bitmask or 1
                    }
                    1 -> {
                        status = compositeDecoder.decodeStringElement(descriptor, 1)
                        bitmask = bitmask or 2
                    }
                    2 -> {
                        // The previously decoded Product is passed as previousValue for formats
                        // that merge a repeated element. String elements are simply overwritten.
                        product = compositeDecoder.decodeSerializableElement(descriptor, 2, ProductSerializer, product)
                        bitmask = bitmask or 4
                    }
                    3 -> {
                        expiresAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, TimestampSerializer, expiresAt)
                        bitmask = bitmask or 8
                    }
                    4 -> {
                        cancellationAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, TimestampSerializer, cancellationAt)
                        bitmask = bitmask or 16
                    }
                    5 -> {
                        paymentMethod = compositeDecoder.decodeStringElement(descriptor, 5)
                        bitmask = bitmask or 32
                    }
                    // DECODE_DONE ends the loop, and an index beyond 5 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> flag = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the presence check.
        compositeDecoder.endStructure(descriptor)

        // every element is required
        if ((bitmask and 63) != 63) {
            throwMissingFieldException(bitmask, 63, descriptor)
        }

        // Only the four non-null fields are asserted with !!. The two timestamps are passed on as
        // they are, possibly null.
        return SubscriptionResponse(internalId!!, status!!, product!!, expiresAt, cancellationAt, paymentMethod!!)
    }

    override fun serialize(encoder: Encoder, value: SubscriptionResponse) {
        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeStringElement(descriptor, 0, value.internalId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.status)
        compositeEncoder.encodeSerializableElement(descriptor, 2, ProductSerializer, value.product)
        // encodeNullableSerializableElement takes a possibly-null timestamp and leaves null to the
        // encoder, calling TimestampSerializer only for a value.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, TimestampSerializer, value.expiresAt)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, TimestampSerializer, value.cancellationAt)
        compositeEncoder.encodeStringElement(descriptor, 5, value.paymentMethod)
        compositeEncoder.endStructure(descriptor)
    }

}
