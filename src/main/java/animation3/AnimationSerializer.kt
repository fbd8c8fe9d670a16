/*
 * Converts an Animation to and from a structure of eight named elements, using its own descriptor
 * and the per-index serializers in Animation.childSerializers. Decoding reads either all elements
 * in order or keyed elements in any order. It records each seen index as a bit in a mask, then
 * checks that the six required elements arrived before building the Animation. Encoding always
 * writes the six required elements and leaves out repeat and tag at their defaults unless the
 * format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package animation3

import kotlin.time.Duration
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object AnimationSerializer : GeneratedSerializer<Animation> {
  /**
   * Element order here fixes the indexes used by every decode and encode call below and by
   * Animation.childSerializers. The true flag marks repeat and tag as optional, matching the
   * defaults in the data class.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Animation", this, 8).apply {
    addElement("from", false)
    addElement("to", false)
    addElement("duration", false)
    addElement("interpolator", false)
    addElement("property", false)
    addElement("metadata", false)
    addElement("repeat", true)
    addElement("tag", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val h = Animation.childSerializers
    val s = StringSerializer
    // h[6] is the only non-null entry in Animation.childSerializers, the sealed serializer for
    // Repeat.
    return arrayOf(s, s, DurationSerializer, InterpolatorNameSerializer,
        AnimatablePropertySerializer, s, h[6]!!, s.nullable)
  }

  override fun deserialize(decoder: Decoder): Animation {
    val c= decoder.beginStructure(descriptor)
    val h = Animation.childSerializers
    var nn = true
    var read = 0
    var from: String? = null
    var to: String? = null
    var duration: Duration? = null
    var interpolator: InterpolatorName? = null
    var property: AnimatableProperty? = null
    var metadata: String? = null
    var repeat: Repeat? = null
    var tag: String? = null
    // Formats that report sequential decoding deliver all eight elements in descriptor order, so
    // the mask is set to 0xff with no per-element checks.
    if (c.decodeSequentially()) {
      from = c.decodeStringElement(descriptor, 0)
      to = c.decodeStringElement(descriptor, 1)
      duration = c.decodeSerializableElement(descriptor, 2, DurationSerializer, null)
      interpolator = c.decodeSerializableElement(descriptor, 3,
          InterpolatorNameSerializer, null)
      property = c.decodeSerializableElement(descriptor, 4,
          AnimatablePropertySerializer, null)
      metadata = c.decodeStringElement(descriptor, 5)
      repeat = c.decodeSerializableElement(descriptor, 6, h[6] as KSerializer<Repeat>, null)
      tag = c.decodeNullableSerializableElement(descriptor, 7,
          StringSerializer, null)
      read = 0xff
    } else {
      while (nn) {
        // Keyed formats return element indexes in input order and -1 once the structure is
        // exhausted. An index seen twice is decoded again with the earlier value passed as
        // previousValue.
        val r = c.decodeElementIndex(descriptor)
        when(r) {
          -1 -> nn = false
          0 -> {
            from = c.decodeStringElement(descriptor, 0)
            // Each index i sets bit 1 shl i, so index 0 sets 0x1 and index 7 sets 0x80.
            read = read or 0x1
          }
          1 -> {
            to = c.decodeStringElement(descriptor, 1)
            read = read or 0x2
          }
          2 -> {
            duration = c.decodeSerializableElement(
                descriptor = descriptor,
                index = 2,
                deserializer = DurationSerializer,
                previousValue = duration)
            read = read or 0x4
          }
          3 -> {
            interpolator = c.decodeSerializableElement(
                descriptor = descriptor,
                index = 3,
                deserializer = InterpolatorNameSerializer,
                previousValue = interpolator)
            read = read or 0x8
          }
          4 -> {
            property = c.decodeSerializableElement(
                descriptor = descriptor,
                index = 4,
                deserializer = AnimatablePropertySerializer,
                previousValue = property)
            read = read or 0x10
          }
          5 -> {
            metadata = c.decodeStringElement(
                descriptor = descriptor,
                index = 5)
            read = read or 0x20
          }
          6 -> {
            repeat = c.decodeSerializableElement(
                descriptor = descriptor,
                index = 6,
                deserializer = h[6] as KSerializer<Repeat>,
                previousValue = repeat)
            read = read or 0x40
          }
          7 -> {
            tag = c.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 7,
                deserializer = StringSerializer,
                previousValue = tag)
            read = read or 0x80
          }
          else -> throw UnknownFieldException(r)
        }
      }
    }
    c.endStructure(descriptor)
    // The first six fields are required
    if ((read and 0x3f) != 0x3f) throwMissingFieldException(read, 0x3f, descriptor)
    // After the mask check the first six !! calls cannot fail. A missing repeat falls back to
    // Never, and a missing tag stays null.
    return Animation(
        from = from!!,
        to = to!!,
        duration = duration!!,
        interpolator = interpolator!!,
        property = property!!,
        metadata = metadata!!,
        repeat = repeat ?: Never,
        tag = tag)
  }

  override fun serialize(encoder: Encoder, value: Animation) {
    val c = encoder.beginStructure(descriptor)
    c.encodeStringElement(descriptor, 0, value.from)
    c.encodeStringElement(descriptor, 1, value.to)
    c.encodeSerializableElement(descriptor, 2, DurationSerializer,
        value.duration)
    c.encodeSerializableElement(descriptor, 3, InterpolatorNameSerializer,
        value.interpolator)
    c.encodeSerializableElement(descriptor, 4, AnimatablePropertySerializer,
        value.property)
    c.encodeStringElement(descriptor, 5, value.metadata)
    // Repeat is written only when the format requests default values or the value differs from
    // Never. Either way, decoding the output restores the same value.
    if (c.shouldEncodeElementDefault(descriptor, 6)
        || value.repeat != Never)
      c.encodeSerializableElement(
          descriptor, 6, Animation.childSerializers[6] as KSerializer<Repeat>, value.repeat)
    // tag follows the same rule, with null as its default.
    if (c.shouldEncodeElementDefault(descriptor, 7)
        || value.tag != null)
      c.encodeNullableSerializableElement(
          descriptor, 7, StringSerializer, value.tag)
    c.endStructure(descriptor)
  }

}
