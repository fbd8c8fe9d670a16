/*
 * Converts Subscription to and from a ten-element structure whose element indices tie three places
 * together: the descriptor's element list, childSerializers, and the index cases in deserialize
 * and serialize. Serializers for status, the access set and provider come from
 * Subscription.childSerializers at indices 1, 4 and 9; strings use String.serializer and the two
 * timestamps use a nullable Instant serializer. deserialize fills one local per element, records
 * each in a bit mask, and throws a missing-field error unless all ten bits are set. serialize
 * writes all ten in index order.
 */
@file:OptIn(InternalSerializationApi::class)

package app.subscriptions2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.datetime.Instant

object SubscriptionSerializer : GeneratedSerializer<Subscription> {
  /**
   * Every element is added as non-optional, so each key must appear in the input even when its
   * value, such as expiresAt, may be null.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.subscriptions.api.Subscription", this, 10).apply {
      addElement("id", false)
      addElement("status", false)
      addElement("productName", false)
      addElement("type", false)
      addElement("accessList", false)
      addElement("expiresAt", false)
      addElement("cancellationAt", false)
      addElement("paymentMethod", false)
      addElement("displayTitle", false)
      addElement("provider", false)
  }

  /**
   * Entry i must be the serializer for element i; reordering here without reordering the
   * descriptor and both codec methods would pair values with the wrong serializers.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
      // Only entries 1, 4 and 9 are taken from this array, and each is asserted non-null with !!.
      val childSer = Subscription.childSerializers
      return arrayOf(
          String.serializer(),
          childSer[1]!!,
          String.serializer(),
          String.serializer(),
          childSer[4]!!,
          Instant.serializer().nullable,
          Instant.serializer().nullable,
          String.serializer(),
          String.serializer(),
          childSer[9]!!,
      )
  }

  override fun deserialize(decoder: Decoder): Subscription {
      val composite: CompositeDecoder = decoder.beginStructure(descriptor)
      // The same array serves both decode paths, indexed by element number.
      val childSer = Subscription.childSerializers

      var id: String? = null
      var status: StatusType? = null
      var productName: String? = null
      var type: String? = null
      var accessList: Set<AccessType>? = null
      var expiresAt: Instant? = null
      var cancellationAt: Instant? = null
      var paymentMethod: String? = null
      var displayTitle: String? = null
      var provider: ProviderType? = null
      // Bit i is set when element i is read; 1023 is 2^10 - 1, the value with all ten bits set.
      var bitMask0 = 0

      // On the sequential path all ten elements are read in index order, so the mask is set to
      // 1023 in one step.
      if (composite.decodeSequentially()) {
          id = composite.decodeStringElement(descriptor, 0)
          status = composite.decodeSerializableElement(descriptor, 1, childSer[1]!!) as StatusType
          productName = composite.decodeStringElement(descriptor, 2)
          type = composite.decodeStringElement(descriptor, 3)
          accessList = composite.decodeSerializableElement(descriptor, 4, childSer[4]!!) as Set<AccessType>
          // A decoded null is a valid result here and still counts as present for the mask.
          expiresAt = composite.decodeNullableSerializableElement(descriptor, 5, Instant.serializer())
          cancellationAt = composite.decodeNullableSerializableElement(descriptor, 6, Instant.serializer())
          paymentMethod = composite.decodeStringElement(descriptor, 7)
          displayTitle = composite.decodeStringElement(descriptor, 8)
          provider = composite.decodeSerializableElement(descriptor, 9, childSer[9]!!) as ProviderType
          bitMask0 = 1023
      } else {
          while (true) {
              when (val index = composite.decodeElementIndex(descriptor)) {
                  CompositeDecoder.DECODE_DONE -> break
                  0 -> {
                      id = composite.decodeStringElement(descriptor, 0)
                      bitMask0 = bitMask0 or (1 shl 0)
                  }
                  1 -> {
                      // The status read so far, null on first sight, is handed to the deserializer
                      // as its previous value.
                      status = composite.decodeSerializableElement(descriptor, 1, childSer[1]!!, status) as StatusType
                      bitMask0 = bitMask0 or (1 shl 1)
                  }
                  2 -> {
                      productName = composite.decodeStringElement(descriptor, 2)
                      bitMask0 = bitMask0 or (1 shl 2)
                  }
                  3 -> {
                      type = composite.decodeStringElement(descriptor, 3)
                      bitMask0 = bitMask0 or (1 shl 3)
                  }
                  4 -> {
                      accessList = composite.decodeSerializableElement(descriptor, 4, childSer[4]!!, accessList) as Set<AccessType>
                      bitMask0 = bitMask0 or (1 shl 4)
                  }
                  5 -> {
                      expiresAt = composite.decodeNullableSerializableElement(descriptor, 5, Instant.serializer(), expiresAt)
                      bitMask0 = bitMask0 or (1 shl 5)
                  }
                  6 -> {
                      cancellationAt = composite.decodeNullableSerializableElement(descriptor, 6, Instant.serializer(), cancellationAt)
                      bitMask0 = bitMask0 or (1 shl 6)
                  }
                  7 -> {
                      paymentMethod = composite.decodeStringElement(descriptor, 7)
                      bitMask0 = bitMask0 or (1 shl 7)
                  }
                  8 -> {
                      displayTitle = composite.decodeStringElement(descriptor, 8)
                      bitMask0 = bitMask0 or (1 shl 8)
                  }
                  9 -> {
                      provider = composite.decodeSerializableElement(descriptor, 9, childSer[9]!!, provider) as ProviderType
                      bitMask0 = bitMask0 or (1 shl 9)
                  }
                  else -> throw UnknownFieldException(index)
              }
          }
      }

      composite.endStructure(descriptor)
      // All ten elements are required
      if ((bitMask0 and 1023) != 1023) {
          throwMissingFieldException(bitMask0, 1023, descriptor)
      }
      // After the mask check the !! assertions cannot fail; the two Instant fields pass through
      // unasserted because null is allowed for them.
      return Subscription(id!!, status!!, productName!!, type!!, accessList!!, expiresAt, cancellationAt, paymentMethod!!, displayTitle!!, provider!!)
  }

  /**
   * All ten elements are written every time, with no default skipping; null timestamps are encoded
   * as null.
   */
  override fun serialize(encoder: Encoder, value: Subscription) {
      val composite: CompositeEncoder = encoder.beginStructure(descriptor)
      val childSer = Subscription.childSerializers
      composite.encodeStringElement(descriptor, 0, value.id)
      // The array holds star-projected serializers, so each is cast to KSerializer<Any?> to accept
      // the value.
      composite.encodeSerializableElement(descriptor, 1, childSer[1] as KSerializer<Any?>, value.status)
      composite.encodeStringElement(descriptor, 2, value.productName)
      composite.encodeStringElement(descriptor, 3, value.type)
      composite.encodeSerializableElement(descriptor, 4, childSer[4] as KSerializer<Any?>, value.accessList)
      composite.encodeNullableSerializableElement(descriptor, 5, Instant.serializer(), value.expiresAt)
      composite.encodeNullableSerializableElement(descriptor, 6, Instant.serializer(), value.cancellationAt)
      composite.encodeStringElement(descriptor, 7, value.paymentMethod)
      composite.encodeStringElement(descriptor, 8, value.displayTitle)
      composite.encodeSerializableElement(descriptor, 9, childSer[9] as KSerializer<Any?>, value.provider)
      composite.endStructure(descriptor)
  }
}
