package app.files.image

import kotlinx.serialization.Serializable

@Serializable
class ImageCacheEntry(
    val url: String,
) {

    /**
     * Empty companion allows extensions to be declared on ImageCacheEntry.Companion.
     */
    companion object
}
