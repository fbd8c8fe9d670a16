/*
 * Serializes CornerRadius as an inline value. Its wrapped vector is written and read in place
 * through Vector4fcSerializer, with no surrounding object, so the encoded form is just that
 * vector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import app.serial.Vector4fcSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CornerRadiusSerializer : GeneratedSerializer<CornerRadius> {

    /**
     * Inline descriptor with exactly one non-optional element, the vector, at index 0.
     */
    override val descriptor: SerialDescriptor =
        InlineClassDescriptor("com.landetia.android.app.core.model.datatypes.CornerRadius", this).apply {
            addElement("value", false)
        }

    override fun deserialize(decoder: Decoder): CornerRadius {
        // Decoding goes through decodeInline so the format treats the vector as the value itself.
        // Any failure inside Vector4fcSerializer passes through unchanged.
        val value = decoder.decodeInline(descriptor).decodeSerializableValue(Vector4fcSerializer)
        return CornerRadius(value)
    }

    override fun serialize(encoder: Encoder, value: CornerRadius) {
        encoder.encodeInline(descriptor)?.encodeSerializableValue(Vector4fcSerializer, value.value)
    }

    /**
     * Has a single entry, matching the one inline element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Vector4fcSerializer)


}
