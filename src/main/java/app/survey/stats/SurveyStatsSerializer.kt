/*
 * Reads and writes SurveyStats as a structure of three unsigned counts: shown, closed and visited.
 * Decoding records which fields arrived in a bit mask, then passes the mask and the possibly null
 * decoded values to the SurveyStats constructor. Encoding leaves out counts equal to zero unless
 * the format asks for defaults.
 */
package app.survey.stats

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SurveyStatsSerializer : GeneratedSerializer<SurveyStats> {
  /**
   * The true flag marks each element as optional, so the input may leave out any of the three
   * counts.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.core.model.survey.SurveyStats", this, 3).also { desc ->
    desc.addElement("shown", true)
    desc.addElement("closed", true)
    desc.addElement("visited", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(UInt.serializer(), UInt.serializer(), UInt.serializer())
  }

  override fun deserialize(decoder: Decoder): SurveyStats {
    val descriptor = descriptor
    // Bit mask of the elements that were present in the input
    var mask0 = 0
    var shown:  UInt?
    var closed:  UInt?
    var visited:  UInt?
    decoder.beginStructure(descriptor).run {
      // A sequential decoder delivers every element in index order, so all three are read in one
      // pass and the mask is set to all present.
      if (decodeSequentially()) {
        shown = decodeSerializableElement(descriptor, 0, UInt.serializer(), null)
        closed = decodeSerializableElement(descriptor, 1, UInt.serializer(), null)
        visited = decodeSerializableElement(descriptor, 2, UInt.serializer(), null)
        mask0 = 0b111
      } else {
        shown = null
        closed = null
        visited = null
        loop@while (true) {
          // Otherwise elements arrive in any order and each index sets its own bit. For example,
          // input holding only closed and visited ends with mask 0b110 and shown still null.
          when (val i = decodeElementIndex(this@SurveyStatsSerializer.descriptor)) {
            // No more elements to decode
            -1 -> break@loop
            0 -> {
              // A repeated key is decoded again with the earlier value passed as the previous
              // value.
              shown = decodeSerializableElement(descriptor, 0, UInt.serializer(), shown)
              mask0 = mask0 or 0b1
            }
            1 -> {
              closed = decodeSerializableElement(descriptor, 1, UInt.serializer(), closed)
              mask0 = mask0 or 0b10
            }
            2 -> {
              visited = decodeSerializableElement(descriptor, 2, UInt.serializer(), visited)
              mask0 = mask0 or 0b100
            }
            else -> throw UnknownFieldException(i)
          }
        }
      }
      // The structure is closed only after every element has been read, so the decoder can consume
      // its end marker.
      endStructure(descriptor)
    }
    // The mask shows the constructor which of the nullable counts were missing from the input.
    return SurveyStats(mask0, shown, closed, visited)
  }

  override fun serialize(encoder: Encoder, value: SurveyStats) {
    val descriptor = descriptor
    encoder.beginStructure(descriptor).run {
      // A zero count is left out unless the format asks for defaults, so zero counts as the
      // default. The count is written as an unsigned number.
      if (shouldEncodeElementDefault(descriptor, 0) || value.shown != 0) {
        // toUInt keeps the Int's bits, so a stored -1 is written as 4294967295.
        encodeSerializableElement(descriptor, 0, UInt.serializer(), value.shown.toUInt())
      }
      if (shouldEncodeElementDefault(descriptor, 1) || value.closed != 0) {
        encodeSerializableElement(descriptor, 1, UInt.serializer(), value.closed.toUInt())
      }
      if (shouldEncodeElementDefault(descriptor, 2) || value.visited != 0) {
        encodeSerializableElement(descriptor, 2, UInt.serializer(), value.visited.toUInt())
      }
      // The structure is closed only after all three optional writes have been decided.
      endStructure(descriptor)
    }
  }
}
