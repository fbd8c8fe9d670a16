/*
 * Converts a SequentialAnimation to and from a structure with the serial name Sequential, a
 * required animations list and an optional repeat. It uses the first two entries of
 * SequentialAnimation.childSerializers, cast to the list and Repeat serializers. Decoding takes
 * sequential or keyed input, records seen elements in a two-bit mask, rejects input lacking the
 * list and substitutes Never for a missing repeat. Encoding omits repeat when it equals Never
 * unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package animation3

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object SequentialSerializer : GeneratedSerializer<SequentialAnimation> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Sequential",
      this, 2).apply { addElement("animations", false); addElement("repeat", true) }

  /**
   * Copies the first two companion entries into a new array in descriptor order.
   */
  override fun childSerializers(): Array<KSerializer<*>>
      = SequentialAnimation.childSerializers
      .let { arrayOf(it[0], it[1]) }

  override fun deserialize(decoder: Decoder): SequentialAnimation {
    val c = decoder.beginStructure(descriptor)
    val h = SequentialAnimation.childSerializers
    var nn = true
    var read = 0
    var animations: List<AnimationDefinition>? = null
    var repeat: Repeat? = null
    if (c.decodeSequentially()) {
      animations = c.decodeSerializableElement(
          descriptor, 0, h[0] as KSerializer<List<AnimationDefinition>>, null)
      repeat = c.decodeSerializableElement(descriptor, 1, h[1] as KSerializer<Repeat>, null)
      // Sequential input delivers both elements, so both bits are set at once.
      read = 0x3
    } else {
      while (nn) {
        val r = c.decodeElementIndex(descriptor)
        when (r) {
          -1 -> nn = false
          0 -> {
            animations = c.decodeSerializableElement(
                descriptor, 0, h[0] as KSerializer<List<AnimationDefinition>>, animations)
            read = read or 0x1
          }
          1 -> {
            repeat = c.decodeSerializableElement(descriptor, 1, h[1] as KSerializer<Repeat>, repeat)
            read = read or 0x2
          }
          else -> throw UnknownFieldException(r)
        }
      }
    }
    c.endStructure(descriptor)
    // For example, keyed input with only a repeat element leaves read at 0x2. That value lacks bit
    // 0x1, so decoding fails even though repeat was read.
    if ((read and 0x1) != 0x1) throwMissingFieldException(read, 0x1, descriptor)
    return SequentialAnimation(animations = animations!!, repeat = repeat ?: Never)
  }

  override fun serialize(encoder: Encoder,
                         value: SequentialAnimation) {
    val c = encoder.beginStructure(descriptor)
    val h = SequentialAnimation.childSerializers
    c.encodeSerializableElement(
        descriptor, 0, h[0] as KSerializer<List<AnimationDefinition>>, value.animations)
    // Leaving out a Never repeat keeps the output short, and decoding restores the same value
    // through the ?: Never fallback.
    if (c.shouldEncodeElementDefault(descriptor, 1)
        || value.repeat != Never
    )
      c.encodeSerializableElement(descriptor, 1, h[1] as KSerializer<Repeat>, value.repeat)
    c.endStructure(descriptor)
  }
}
