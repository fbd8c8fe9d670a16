/*
 * Converts StatusUnknown to and from a structure named "Status.Unknown" holding one required
 * string element, "value", at index 0. serialize writes just that string between beginStructure
 * and endStructure. deserialize takes the sequential path when the format allows it, and otherwise
 * walks element indices until DECODE_DONE. A bit mask then decides whether "value" was present,
 * and its absence ends in a missing-field error.
 */
@file:OptIn(InternalSerializationApi::class)

package app.subscriptions2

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
import kotlinx.serialization.internal.throwMissingFieldException

object StatusUnknownSerializer : GeneratedSerializer<StatusUnknown> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Status.Unknown", this, 1).apply {
      addElement("value", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  override fun deserialize(decoder: Decoder): StatusUnknown {
      val composite: CompositeDecoder = decoder.beginStructure(descriptor)
      var value: String? = null
      // Bit 0 is set once "value" has been decoded; the check after endStructure reads this mask.
      var bitMask0 = 0

      if (composite.decodeSequentially()) {
          value = composite.decodeStringElement(descriptor, 0)
          bitMask0 = 1
      } else {
          while (true) {
              // Indices other than 0 throw UnknownFieldException; a repeated "value" overwrites
              // the earlier string.
              when (val index = composite.decodeElementIndex(descriptor)) {
                  CompositeDecoder.DECODE_DONE -> break
                  0 -> {
                      value = composite.decodeStringElement(descriptor, 0)
                      bitMask0 = 1
                  }
                  else -> throw UnknownFieldException(index)
              }
          }
      }

      // Closing first means the missing-field check runs only after all input elements have been
      // seen.
      composite.endStructure(descriptor)
      // "value" is a required element
      if ((bitMask0 and 1) != 1) {
          throwMissingFieldException(bitMask0, 1, descriptor)
      }
      return StatusUnknown(value!!)
  }

  override fun serialize(encoder: Encoder, value: StatusUnknown) {
      val composite: CompositeEncoder = encoder.beginStructure(descriptor)
      composite.encodeStringElement(descriptor, 0, value.value)
      composite.endStructure(descriptor)
  }
}
