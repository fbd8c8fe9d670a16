/*
 * Encodes Image as a structure with one required element, uri, carried on the wire by
 * UriSerializer. The string field is converted both ways: serialize wraps it in Uri2, and
 * deserialize decodes a Uri2 and keeps only its value. The descriptor, childSerializers and both
 * methods all use element index 0 for uri. Adding a field therefore means updating all four places
 * and widening the presence mask.
 */
package app.media13

import app.datatypes.Uri2
import app.datatypes.UriSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ImageSerializer : GeneratedSerializer<Image> {
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("Image", ImageSerializer, 1) {
        init {
            addElement("uri", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UriSerializer)

    override fun deserialize(decoder: Decoder): Image {
        var bitMask0 = 0
        var local0: Uri2? = null
        run {
            val compositeDecoder = decoder.beginStructure(descriptor)
            var done0 = false
            // When the format decodes sequentially, the lone element is read straight away;
            // otherwise elements are requested by index until DECODE_DONE.
            if (compositeDecoder.decodeSequentially()) {
                local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, UriSerializer) as Uri2?
                bitMask0 = bitMask0 or 1
            } else {
                while (!done0) {
                    when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            done0 = true
                        }
                        0 -> {
                            // A duplicate uri key overwrites the earlier result, and the earlier
                            // Uri2 is passed along as the previous value.
                            local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, UriSerializer, local0) as Uri2?
                            bitMask0 = bitMask0 or 1
                        }
                        else ->
                            throw UnknownFieldException(elementIndex)
                    }
                }
            }
            compositeDecoder.endStructure(descriptor)
        }
        // every field is required
        if (1 != (bitMask0 and 1)) {
            throwMissingFieldException(bitMask0, 1, descriptor)
        }
        // After the mask check, checkNotNull narrows the nullable slot to Uri2 before its value is
        // read; a null there throws instead of building an Image.
        return Image(
            checkNotNull(local0).value
        )
    }

    override fun serialize(encoder: Encoder, value: Image) {
        run {
            val it = encoder.beginStructure(descriptor)
            it.encodeSerializableElement(descriptor, 0, UriSerializer, Uri2(value.uri))
            it.endStructure(descriptor)
        }
    }
}
