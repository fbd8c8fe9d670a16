/*
 * Encodes an AnimatableProperty as its bare name string rather than as an object with a name
 * field, and decodes such a string back into an AnimatableProperty. The inline class descriptor
 * makes formats write only the wrapped value, so in JSON a property named alpha appears as
 * "alpha".
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animation3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor
import kotlinx.serialization.internal.StringSerializer

object AnimatablePropertySerializer : GeneratedSerializer<AnimatableProperty> {
  override val descriptor: SerialDescriptor = InlineClassDescriptor(
      "com.landetia.android.app.core.model.datatypes.animation.AnimatableProperty",
      this).apply { addElement("name", false) }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

  override fun deserialize(decoder: Decoder): AnimatableProperty {
    // decodeInline returns a decoder for the single wrapped value, so no structure start or end is
    // read around the name.
    val name = decoder.decodeInline(descriptor).decodeString()
    return AnimatableProperty(name)
  }

  override fun serialize(encoder: Encoder, value: AnimatableProperty) {
    encoder.encodeInline(descriptor).encodeString(value.name)
  }
}
