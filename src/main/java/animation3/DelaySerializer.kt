/*
 * Converts a Delay to and from a structure with a single required duration element, written with
 * the library's DurationSerializer. Decoding accepts both sequential and keyed input, tracks in a
 * one-bit mask whether the element appeared, and throws if it did not. Encoding always writes the
 * duration.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animation3

import kotlin.time.Duration
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object DelaySerializer : GeneratedSerializer<Delay> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "Delay", this, 1).apply { addElement("duration", false) }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DurationSerializer)

  override fun deserialize(decoder: Decoder): Delay {
    val c = decoder.beginStructure(descriptor)
    var nn = true
    var read = 0
    var duration: Duration? = null
    if (c.decodeSequentially()) {
      duration = c.decodeSerializableElement(descriptor, 0, DurationSerializer, null)
      read = 1
    } else {
      while (nn) {
        val index = c.decodeElementIndex(descriptor)
        // Any index other than 0 or the end marker -1 is an element this descriptor does not know,
        // so decoding fails with UnknownFieldException.
        when (index) {
          -1 -> nn = false
          0 -> {
            duration = c.decodeSerializableElement(descriptor, 0, DurationSerializer, duration)
            read = 1
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    c.endStructure(descriptor)
    // For example, an empty structure leaves read at 0. Since 0 and 0x1 differs from 0x1, a
    // missing-field exception is thrown before the !! below could fail.
    if ((read and 0x1) != 0x1) throwMissingFieldException(read, 0x1, descriptor)
    return Delay(duration = duration!!)
  }

  override fun serialize(encoder: Encoder, value: Delay) {
    val c = encoder.beginStructure(descriptor)
    c.encodeSerializableElement(
        descriptor, 0, DurationSerializer, value.duration)
    c.endStructure(descriptor)
  }
}
