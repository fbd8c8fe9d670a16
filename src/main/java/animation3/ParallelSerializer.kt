/*
 * Converts a Parallel to and from a structure with a required animations list and an optional
 * repeat, taking both element serializers from Parallel.childSerializers. Decoding handles
 * sequential and keyed input and marks each seen element in a two-bit mask. It requires only
 * animations and fills a missing repeat with Never. Encoding always writes the list and writes
 * repeat only when it is not Never or the format asks for defaults.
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

object ParallelSerializer : GeneratedSerializer<Parallel> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Parallel",
      this, 2).apply {
    addElement("animations", false)
    addElement("repeat", true)
  }

  /**
   * Returns a new array holding the two companion entries in descriptor order, so writes to it
   * leave Parallel.childSerializers untouched.
   */
  override fun childSerializers(): Array<KSerializer<*>>
      = Parallel.childSerializers.let { arrayOf(it[0], it[1]) }

  override fun deserialize(decoder: Decoder): Parallel {
    val c = decoder.beginStructure(descriptor)
    val h = Parallel.childSerializers
    var nn = true
    var read = 0
    var animations: List<AnimationDefinition>? = null
    var repeat: Repeat? = null
    if (c.decodeSequentially()) {
      // Each list entry is decoded through the sealed serializer, which can call back into this
      // serializer for a nested Parallel.
      animations = c.decodeSerializableElement(
          descriptor, 0, h[0] as KSerializer<List<AnimationDefinition>>, null)
      repeat = c.decodeSerializableElement(descriptor, 1, h[1] as KSerializer<Repeat>, null)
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
    // Only bit 0x1 for animations is checked. A read of 0x2, with repeat but no list, throws,
    // while a read of 0x1 is accepted and repeat defaults to Never.
    if ((read and 0x1) != 0x1) throwMissingFieldException(read, 0x1, descriptor)
    return Parallel(animations = animations!!, repeat = repeat ?: Never)
  }

  override fun serialize(encoder: Encoder, value: Parallel) {
    val c = encoder.beginStructure(descriptor)
    val h = Parallel.childSerializers
    c.encodeSerializableElement(
        descriptor, 0, h[0] as KSerializer<List<AnimationDefinition>>, value.animations)
    if (c.shouldEncodeElementDefault(descriptor, 1)
        || value.repeat != Never)
      c.encodeSerializableElement(
          descriptor, 1, h[1] as KSerializer<Repeat>, value.repeat)
    c.endStructure(descriptor)
  }
}
