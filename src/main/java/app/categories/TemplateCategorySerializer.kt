/*
 * Converts TemplateCategory to and from kotlinx.serialization formats as two required elements: id
 * through UUIDSerializer and name as a string. Decoding takes one of two paths. If the format
 * promises declaration order, it reads both elements in sequence; otherwise a loop accepts indices
 * in any order. A bit mask records which elements arrived, and after the structure ends any
 * missing element raises an exception. Encoding writes both elements in the descriptor's index
 * order.
 */
package app.categories

import app.serial.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TemplateCategorySerializer : GeneratedSerializer<TemplateCategory> {
  /**
   * Element indices 0 and 1 declared here must match the indices and bits used in deserialize and
   * serialize.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.feature.storiestemplates.api.TemplateCategory", this, 2).apply {
    addElement("id", isOptional = false)
    addElement("name", isOptional = false)
  }

  override fun childSerializers() = arrayOf<KSerializer<*>>(UUIDSerializer, String.serializer())

  override fun deserialize(decoder: Decoder): TemplateCategory = decoder.beginStructure(descriptor).run {
    var id: UUID? = null
    var name: String? = null
    // Bit flags of the elements that were read
    var seen = 0
    // Sequential mode always supplies both elements in order, so both bits are set at once (3 =
    // 0b11).
    if (decodeSequentially()) {
      id = decodeSerializableElement(descriptor, 0, UUIDSerializer)
      name = decodeStringElement(descriptor, 1)
      seen = 3
    } else {
      while (true) {
        when (val i = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break
          0 -> {
            // If id appears twice, the earlier value is passed as previousValue to the second
            // decode.
            id = decodeSerializableElement(descriptor, 0, UUIDSerializer, id)
            seen = seen or 1
          }
          1 -> {
            name = decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          else -> throw UnknownFieldException(i)
        }
      }
    }
    endStructure(descriptor)
    // Example: input holding only name gives seen = 2, and 2 and 3 = 2, so id is reported missing.
    // Passing this check means both locals are set before the !! below.
    if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
    TemplateCategory(id = id!!, name = name!!)
  }

  override fun serialize(encoder: Encoder, value: TemplateCategory) {
    val desc = descriptor
    encoder.beginStructure(desc).run {
      encodeSerializableElement(desc, 0, UUIDSerializer, value.id)
      encodeStringElement(desc, 1, value.name)
      endStructure(desc)
    }
  }
}
