/*
 * Converts FontParameters to and from a kotlinx.serialization structure of two optional strings.
 * serialize leaves out a field that equals its default unless the format asks for defaults.
 * deserialize puts the same default back for any field it did not read, so a round trip gives the
 * same value either way. The default strings appear in both serialize and deserialize and must
 * stay in step: if they differed, a value equal to serialize's default would be left out and then
 * decode to the other default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object FontParametersSerializer : GeneratedSerializer<FontParameters> {
    /**
     * Element indexes 0 and 1 here are the indexes used by every encode and decode call below.
     * Both elements are optional, so a format can accept input that lacks either one.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.landetia.android.app.core.model.datatypes.FontParameters") {
        element<String>("fontCategoryName", isOptional = true)
        element<String>("fontName", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
        )
    }

    override fun serialize(encoder: Encoder, value: FontParameters) {
        encoder.encodeStructure(descriptor) {
            // Example: with default encoding off, a fontCategoryName of "sans_serif" writes
            // nothing for index 0, while "serif" is written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.fontCategoryName != "sans_serif") {
                encodeStringElement(descriptor, 0, value.fontCategoryName)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.fontName != "oswald_medium.ttf") {
                encodeStringElement(descriptor, 1, value.fontName)
            }
        }
    }

    override fun deserialize(decoder: Decoder): FontParameters {
        var fontCategoryName: String? = null
        var fontName: String? = null
        decoder.decodeStructure(descriptor) {
            // When the format offers sequential decoding, both elements are read in index order
            // without asking for indexes. Otherwise the loop takes elements in whatever order they
            // arrive, and a repeated element overwrites the earlier one.
            if (decodeSequentially()) {
                fontCategoryName = decodeStringElement(descriptor, 0)
                fontName = decodeStringElement(descriptor, 1)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> fontCategoryName = decodeStringElement(descriptor, 0)
                        1 -> fontName = decodeStringElement(descriptor, 1)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // A null here means the element never arrived, so its default is used. A value that was
        // read is never replaced.
        return FontParameters(
            fontCategoryName = fontCategoryName ?: "sans_serif",
            fontName = fontName ?: "oswald_medium.ttf",
        )
    }
}
