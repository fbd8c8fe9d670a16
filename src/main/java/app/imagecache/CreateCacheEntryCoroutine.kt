/*
 * Creates an empty file with a random UUID name under the cache root, builds an entry that points
 * at it for the requested URL, and appends that entry to the stored config before returning it.
 */
package app.imagecache

import app.files.image.ByUrl
import app.files.image.ImageCacheEntry
import app.files.image.ImageExtension
import app.files.image.ImageSourceUrl
import java.io.File
import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.collections.immutable.toPersistentList

/**
 * Create and persist a new image cache entry.
 */
internal class CreateCacheEntryCoroutine(
    private val cacheFiles: ImageCacheFiles,
    private val format: ImageExtension,
    private val request: ByUrl,
) {
    suspend fun run(): ImageCacheEntry {
        val uuid = UUID.randomUUID()
        // The chosen suffix joins the UUID in the file name, and the same UUID becomes the entry's
        // id, so the id and the file stay tied.
        val extension = when (format) {
            ImageExtension.JPG -> "jpg"
            ImageExtension.JPEG -> "jpeg"
            ImageExtension.PNG -> "png"
            ImageExtension.WEBP -> "webp"
            ImageExtension.GIF -> "gif"
        }
        val filename = "$uuid.$extension"
        val file = File(cacheFiles.rootDir, filename)
        if (!file.exists()) {
            file.createNewFile()
        }
        val source = ImageSourceUrl(request.url)
        val uri = cacheFiles.fileProvider.toContentUri(file)
        val cacheEntry = ImageCacheEntry(
            id = uuid,
            file = file,
            uri = uri.toString(),
            source = source,
            extension = format,
            createdAt = Clock.System.now(),
        )
        // The entry is appended after any existing ones, with no check for an earlier entry from
        // the same URL. A null config starts from an empty one.
        cacheFiles.imageCacheConfig.update { current ->
            val config = current ?: ImageCacheConfig()
            config.copy(files = (config.files + cacheEntry).toPersistentList())
        }
        return cacheEntry
    }
}
