/*
 * Converts AssetPath to and from the single string it wraps, using an inline descriptor so formats
 * such as JSON write the bare string rather than an object with a value key. The file-level
 * suppression lets the code use the library's internal InlineClassDescriptor.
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
object AssetPathSerializer : GeneratedSerializer<AssetPath> {

    override val descriptor: SerialDescriptor = InlineClassDescriptor(
        "com.landetia.android.app.core.model.datatypes.AssetPath",
        this
    ).apply {
        // The one element is not optional, so the inline value must always be present.
        addElement("value", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        /* value = */ String.serializer()
    )

    /**
     * Reading goes through decodeInline so the format sees the inline descriptor before the string
     * is taken and wrapped in AssetPath.
     */
    override fun deserialize(decoder: Decoder): AssetPath = decoder
        .decodeInline(descriptor)
        .decodeString()
        .let(::AssetPath)

    override fun serialize(encoder: Encoder, value: AssetPath) = encoder
        .encodeInline(descriptor)
        .encodeString(value.value)
}
