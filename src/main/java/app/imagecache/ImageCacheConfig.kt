package app.imagecache

import app.files.image.ImageCacheEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import options.ItemList
import app.palette.ClockProvider
import app.serial.CollectionSerializer

/**
 * Config info for image cache.
 */
@Serializable
@SerialName("com.landetia.android.app.files.cache.image.ImageCacheConfig")
data class ImageCacheConfig(
    val files: @Serializable(with = CollectionSerializer::class) ItemList<ImageCacheEntry> = ClockProvider.EMPTY
)
