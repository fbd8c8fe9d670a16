/*
 * Holds one cached image record: its id, file, URI string, source, extension and creation time. It
 * is serialized only through ImageCacheEntrySerializer, which reads the companion array by element
 * index to get the source and extension serializers. The null slots are the elements whose
 * serializers that object supplies itself.
 */
package app.files.image

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant as Timestamp2
import java.io.File
import java.util.UUID

@Serializable(with = ImageCacheEntrySerializer::class)
data class ImageCacheEntry(
    val id: UUID,
    val file: File,
    val uri: String,
    val source: ImageSource,
    val extension: ImageExtension,
    val createdAt: Timestamp2
) {
    @OptIn(InternalSerializationApi::class)
    companion object {
        // serializers of the source and extension elements, by element index
        @JvmField
        internal val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            SealedClassSerializer(
                "com.landetia.android.app.files.api.image.ImageSource",
                ImageSource::class,
                arrayOf(ImageSource.None::class, ImageSourceUri::class, ImageSourceUrl::class),
                arrayOf(ImageSource.None.serializer(), ImageSourceUriSerializer, ImageSourceUrlSerializer)
            ),
            ImageExtension.serializer(),
            null
        )
    }
}
