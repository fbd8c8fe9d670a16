/*
 * Serializes ImageSourceUri as a structure with one required element, uri, carried as Uri2 through
 * UriSerializer and unwrapped back to a String on decode. A single seen bit records whether uri
 * appeared. If it did not, decoding fails after the structure is closed.
 */
package app.files.image

import app.datatypes.Uri2
import app.datatypes.UriSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ImageSourceUriSerializer: GeneratedSerializer<ImageSourceUri> {
    /**
     * ImageCacheEntry's sealed serializer tells the ImageSource subclasses apart by this serial
     * name, so renaming it breaks reading data written under the old name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ImageSource.Uri", ImageSourceUriSerializer, 1).apply {
            addElement("uri", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UriSerializer
    )

    override fun deserialize(decoder: Decoder): ImageSourceUri {
        val struct = decoder.beginStructure(descriptor)
        
        var uri: String? = null
        var seen = 0
        
        if (struct.decodeSequentially()) {
            uri = struct.decodeSerializableElement(descriptor, 0, UriSerializer, null)?.value
            seen = 1
        } else {
            while (true) {
                when (val index = struct.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // A repeated uri key is decoded again, with the earlier value rewrapped as
                        // Uri2 for previousValue. seen stays 1.
                        uri = struct.decodeSerializableElement(descriptor, 0, UriSerializer, uri?.let(::Uri2))?.value
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        
        struct.endStructure(descriptor)
        // Example: an empty structure leaves seen at 0, and 0 and 1 gives 0, so the missing-field
        // error is thrown before uri!! is reached.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return ImageSourceUri(uri!!)
    }

    override fun serialize(encoder: Encoder, value: ImageSourceUri) {
        val struct = encoder.beginStructure(descriptor)
        struct.encodeSerializableElement(descriptor, 0, UriSerializer, Uri2(value.uri))
        struct.endStructure(descriptor)
    }
}
