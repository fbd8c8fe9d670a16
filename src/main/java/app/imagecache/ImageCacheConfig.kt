package app.imagecache

import app.files.image.ImageCacheEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import options.ItemList
import app.palette.ClockProvider
import app.serial.CollectionSerializer
import kotlinx.serialization.KSerializer

/**
 * Config info for image cache.
 */
@Serializable
@SerialName("com.landetia.android.app.files.cache.image.ImageCacheConfig")
data class ImageCacheConfig(
    val files: @Serializable(with = ImageCacheEntriesSerializer::class) ItemList<ImageCacheEntry> = ClockProvider.EMPTY
)

/** The cached files as a list of entries, through the project's CollectionSerializer. */
@Suppress("UNCHECKED_CAST")
internal object ImageCacheEntriesSerializer : KSerializer<ItemList<ImageCacheEntry>> by
    (CollectionSerializer(ImageCacheEntry.serializer()) as KSerializer<ItemList<ImageCacheEntry>>)
