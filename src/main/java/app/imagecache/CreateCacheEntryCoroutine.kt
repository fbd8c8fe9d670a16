package app.imagecache

import app.files.image.ByUrl
import app.files.image.ImageCacheEntry
import app.files.image.ImageExtension
import app.files.image.ImageSourceUrl
import java.io.File
import java.util.UUID
import kotlinx.datetime.Clock
import util.toItemListOf

/**
 * Create and persist a new image cache entry.
 */
class CreateCacheEntryCoroutine(
    private val cacheFiles: ImageCacheFiles,
    private val format: ImageExtension,
    private val request: ByUrl,
) {
    suspend fun run(): ImageCacheEntry {
        val uuid = UUID.randomUUID()
        // No else branch, so any new format must be mapped here before this compiles.
        val extension = when (format) {
            ImageExtension.JPG -> "jpg"
            ImageExtension.PNG -> "png"
            ImageExtension.WEBP -> "webp"
            ImageExtension.GIF -> "gif"
        }
        // A random UUID name keeps entries from colliding, e.g. "<uuid>.png".
        val filename = "$uuid.$extension"
        val file = File(cacheFiles.rootDir, filename)
        // The file exists before the entry is recorded, so a stored entry points to a real file.
        if (!file.exists()) {
            file.createNewFile()
        }
        val source = ImageSourceUrl(request.url)
        val uri = cacheFiles.fileProvider.toContentUri(file)
        val cacheEntry = ImageCacheEntry(
            uuid = uuid,
            file = file,
            uri = uri,
            source = source,
            format = format,
            created = Clock.System.now(),
        )
        // With no stored config yet, a fresh one is started and the entry is appended to the end.
        cacheFiles.imageCacheConfig.update { current ->
            val config = current ?: ImageCacheConfig()
            config.copy(files = (config.files + cacheEntry).toItemListOf())
        }
        return cacheEntry
    }
}
