/*
 * Turns MimeType into its underlying string and back, using an inline descriptor so the value is
 * written as the plain string instead of a nested structure. The suppressed warnings permit access
 * to the library's internal InlineClassDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor

@OptIn(InternalSerializationApi::class)
object MimeTypeSerializer : GeneratedSerializer<MimeType> {

    override val descriptor: SerialDescriptor = InlineClassDescriptor(
        "com.landetia.android.app.core.model.datatypes.MimeType",
        this
    ).apply {
        // The wrapped value is a required element, not an optional one.
        addElement("value", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        /* value = */ String.serializer()
    )

    override fun deserialize(decoder: Decoder): MimeType = decoder
        .decodeInline(descriptor)
        .decodeString()
        .let(::MimeType)

    /**
     * encodeInline gives the format the inline descriptor first, then only value.value is written.
     */
    override fun serialize(encoder: Encoder, value: MimeType) = encoder
        .encodeInline(descriptor)
        .encodeString(value.value)
}
