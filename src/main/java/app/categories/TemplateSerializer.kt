/*
 * Converts Template to and from kotlinx.serialization formats as eight elements. Four are required
 * (id, categoryId, name, scene), and four are optional and fall back to the constructor defaults.
 * The plan-type serializer is read from slot 4 of Template.serializers, so that slot must be
 * filled before any encode or decode. Decoding either reads all eight elements in order or loops
 * over indices in any order, building a bit mask whose low four bits are checked. Encoding leaves
 * out an optional element equal to its default unless the format asks for defaults.
 */
package app.categories

import app.datatypes.MediaScene
import app.datatypes.MediaSceneSerializer
import app.datatypes.PlanType
import app.serial.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TemplateSerializer : GeneratedSerializer<Template> {
  /**
   * Marking elements 4 to 7 optional lets input omit them; these positions must agree with the bit
   * masks, the child serializers and the encode calls below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.feature.storiestemplates.api.Template", this, 8).apply {
    addElement("id", isOptional = false)
    addElement("categoryId", isOptional = false)
    addElement("name", isOptional = false)
    addElement("scene", isOptional = false)
    addElement("premiumType", isOptional = true)
    addElement("isNew", isOptional = true)
    addElement("baseTemplateId", isOptional = true)
    addElement("templateVersion", isOptional = true)
  }

  /**
   * The order follows element index; slot 4 throws NullPointerException if Template.serializers[4]
   * is unset.
   */
  override fun childSerializers() =
    arrayOf<KSerializer<*>>(
      UUIDSerializer,
      UUIDSerializer,
      String.serializer(),
      MediaSceneSerializer,
      Template.serializers[4]!!,
      Boolean.serializer(),
      UUIDSerializer.nullable,
      Int.serializer().nullable,
    )

  override fun deserialize(decoder: Decoder) = decoder.beginStructure(descriptor).run {
    val ss = Template.serializers
    var id: UUID? = null
    var categoryId: UUID? = null
    var name: String? = null
    var scene: MediaScene? = null
    var premiumType: PlanType? = null
    var isNew = false
    var baseTemplateId: UUID? = null
    var templateVersion: Int? = null
    // Bit flags of the elements that were read
    var seen = 0
    // Sequential formats supply every element, so all eight bits are marked at once (255 = 0xFF).
    if (decodeSequentially()) {
      id = decodeSerializableElement(descriptor, 0, UUIDSerializer)
      categoryId = decodeSerializableElement(descriptor, 1, UUIDSerializer)
      name = decodeStringElement(descriptor, 2)
      scene = decodeSerializableElement(descriptor, 3, MediaSceneSerializer)
      // The table is typed KSerializer<*>, so the decoded value needs the cast to PlanType.
      premiumType = decodeSerializableElement(descriptor, 4, ss[4]!!) as PlanType
      isNew = decodeBooleanElement(descriptor, 5)
      baseTemplateId = decodeNullableSerializableElement(descriptor, 6, UUIDSerializer)
      templateVersion = decodeNullableSerializableElement(descriptor, 7, Int.serializer())
      seen = 255
    } else {
      while (true) {
        when (val i = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break
          0 -> {
            id = decodeSerializableElement(descriptor, 0, UUIDSerializer, id)
            seen = seen or 1
          }
          1 -> {
            categoryId = decodeSerializableElement(descriptor, 1, UUIDSerializer, categoryId)
            seen = seen or 2
          }
          2 -> {
            name = decodeStringElement(descriptor, 2)
            seen = seen or 4
          }
          3 -> {
            scene = decodeSerializableElement(descriptor, 3, MediaSceneSerializer, scene)
            seen = seen or 8
          }
          4 -> {
            premiumType = decodeSerializableElement(descriptor, 4, ss[4]!!, premiumType) as PlanType
            seen = seen or 0x10
          }
          5 -> {
            isNew = decodeBooleanElement(descriptor, 5)
            seen = seen or 0x20
          }
          6 -> {
            baseTemplateId = decodeNullableSerializableElement(descriptor, 6, UUIDSerializer, baseTemplateId)
            seen = seen or 0x40
          }
          7 -> {
            templateVersion = decodeNullableSerializableElement(descriptor, 7, Int.serializer(), templateVersion)
            seen = seen or 0x80
          }
          else -> throw UnknownFieldException(i)
        }
      }
    }
    endStructure(descriptor)
    // Only bits 0 to 3 (mask 15) are required. Example: seen = 0x1D gives 0x1D and 15 = 13, so
    // categoryId (bit 1) is reported missing.
    if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
    // Absent optional elements keep their initial locals: premiumType becomes Free, isNew false,
    // and the two nullable fields null, which matches the constructor defaults.
    Template(
      id = id!!,
      categoryId = categoryId!!,
      name = name!!,
      scene = scene!!,
      premiumType = premiumType ?: PlanType.Free,
      isNew = isNew,
      baseTemplateId = baseTemplateId,
      templateVersion = templateVersion,
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: Template) {
    val desc = descriptor
    encoder.beginStructure(desc).run {
      encodeSerializableElement(desc, 0, UUIDSerializer, value.id)
      encodeSerializableElement(desc, 1, UUIDSerializer, value.categoryId)
      encodeStringElement(desc, 2, value.name)
      encodeSerializableElement(desc, 3, MediaSceneSerializer, value.scene)
      // With defaults off, a Free premiumType is not written and decodes back as Free.
      if (shouldEncodeElementDefault(desc, 4) || value.premiumType != PlanType.Free) encodeSerializableElement(desc, 4, Template.serializers[4] as KSerializer<PlanType>, value.premiumType)
      if (shouldEncodeElementDefault(desc, 5) || value.isNew) encodeBooleanElement(desc, 5, value.isNew)
      // For the nullable elements null is the default, so a null is written only when the format
      // encodes defaults.
      if (shouldEncodeElementDefault(desc, 6) || value.baseTemplateId != null) encodeNullableSerializableElement(desc, 6, UUIDSerializer, value.baseTemplateId)
      if (shouldEncodeElementDefault(desc, 7) || value.templateVersion != null) encodeNullableSerializableElement(desc, 7, Int.serializer(), value.templateVersion)
      endStructure(desc)
    }
  }
}
