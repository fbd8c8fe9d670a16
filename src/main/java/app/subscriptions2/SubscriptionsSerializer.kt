/*
 * Converts Subscriptions to and from two optional elements: a list of Subscription, whose
 * serializer comes from Subscriptions.childSerializers[0], and a Boolean hasActive. deserialize
 * records which elements appeared in a bit mask and uses it to substitute the default list when
 * "subscriptions" is absent. hasActive needs no such check because its local already starts at its
 * default. serialize writes each element unless the format omits defaults and the value equals
 * that default, which keeps decode and encode symmetric.
 */
@file:OptIn(InternalSerializationApi::class)

package app.subscriptions2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SubscriptionsSerializer : GeneratedSerializer<Subscriptions> {
  /**
   * Both elements are optional. An absent "subscriptions" becomes persistentListOf(), and an absent
   * "hasActive" stays false.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.subscriptions.api.Subscriptions", this, 2).apply {
      addElement("subscriptions", true)
      addElement("hasActive", true)
  }

  /**
   * Index 0 is the list serializer and index 1 is the Boolean serializer, matching the
   * descriptor's element order.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Subscriptions.childSerializers[0]!!, Boolean.serializer())

  override fun deserialize(decoder: Decoder): Subscriptions {
      val composite: CompositeDecoder = decoder.beginStructure(descriptor)
      val childSer = Subscriptions.childSerializers

      var subscriptions: ImmutableList<Subscription>? = null
      var hasActive: Boolean = false
      // Only bit 0 decides anything below; bit 1 is set but the default false for hasActive is
      // already in place.
      var bitMask0 = 0

      if (composite.decodeSequentially()) {
          subscriptions = composite.decodeSerializableElement(descriptor, 0, childSer[0]!!) as ImmutableList<Subscription>
          bitMask0 = bitMask0 or (1 shl 0)
          hasActive = composite.decodeBooleanElement(descriptor, 1)
          bitMask0 = bitMask0 or (1 shl 1)
      } else {
          while (true) {
              // Unknown indices throw, but no missing-field check follows, so an empty object
              // decodes to an empty list with hasActive false.
              when (val index = composite.decodeElementIndex(descriptor)) {
                  CompositeDecoder.DECODE_DONE -> break
                  0 -> {
                      subscriptions = composite.decodeSerializableElement(descriptor, 0, childSer[0]!!, subscriptions) as ImmutableList<Subscription>
                      bitMask0 = bitMask0 or (1 shl 0)
                  }
                  1 -> {
                      hasActive = composite.decodeBooleanElement(descriptor, 1)
                      bitMask0 = bitMask0 or (1 shl 1)
                  }
                  else -> throw UnknownFieldException(index)
              }
          }
      }

      composite.endStructure(descriptor)
      // A missing "subscriptions" element falls back to the default list
      return Subscriptions(if ((bitMask0 and 1) != 0) subscriptions!! else persistentListOf(), hasActive)
  }

  override fun serialize(encoder: Encoder, value: Subscriptions) {
      val composite: CompositeEncoder = encoder.beginStructure(descriptor)
      // The list is skipped only when it equals persistentListOf() and the format omits defaults. The decoder
      // then restores persistentListOf(), so the round trip keeps the value.
      if (composite.shouldEncodeElementDefault(descriptor, 0) || value.subscriptions != persistentListOf<Subscription>()) {
        // The star-projected list serializer is cast to KSerializer<Any?> so it accepts the value.
        composite.encodeSerializableElement(descriptor, 0, Subscriptions.childSerializers[0] as KSerializer<Any?>, value.subscriptions)
      }
      // With defaults omitted, false is not written and decoding leaves hasActive false, while
      // true is always written.
      if (composite.shouldEncodeElementDefault(descriptor, 1) || value.hasActive != false) {
        composite.encodeBooleanElement(descriptor, 1, value.hasActive)
      }
      composite.endStructure(descriptor)
  }
}
