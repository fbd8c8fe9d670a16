/*
 * Serializes ImageSourceUrl as a structure with one required string element, url, read and written
 * directly as a string element. Decoding accepts the key in either sequential or indexed mode,
 * rejects any other index and fails if url never appears.
 */
package app.files.image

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
internal object ImageSourceUrlSerializer: GeneratedSerializer<ImageSourceUrl> {
    /**
     * This serial name is how ImageCacheEntry's sealed serializer recognizes the Url subclass, so
     * it must stay stable for existing data.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ImageSource.Url", ImageSourceUrlSerializer, 1).apply {
            addElement("url", false)
        }

    /**
     * The reported element serializer must keep matching the string element calls used in
     * deserialize and serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): ImageSourceUrl {
        val struct = decoder.beginStructure(descriptor)
        
        var url: String? = null
        var seen = 0
        
        if (struct.decodeSequentially()) {
            url = struct.decodeStringElement(descriptor, 0)
            seen = 1
        } else {
            while (true) {
                when (val index = struct.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // A repeated url key simply overwrites the earlier value.
                        url = struct.decodeStringElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        
        struct.endStructure(descriptor)
        // With no url element, seen stays 0, so throwMissingFieldException runs instead of url!!
        // failing.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return ImageSourceUrl(url!!)
    }

    override fun serialize(encoder: Encoder, value: ImageSourceUrl) {
        val struct = encoder.beginStructure(descriptor)
        struct.encodeStringElement(descriptor, 0, value.url)
        struct.endStructure(descriptor)
    }
}
