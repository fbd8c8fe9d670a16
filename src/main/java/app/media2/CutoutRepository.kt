/*
 * Produces a background-removed copy of an image, cached by source URI and processing config
 * together. A cache hit returns at once. Otherwise the source is converted into a lossy bitmap in
 * a new cache entry. That bitmap is streamed to the matting data source, and the returned channel
 * is copied into a second entry created for the same key. If conversion or removal fails, the
 * key's entry is deleted and the error is returned as Left.
 */
package app.media2

import androidx.core.net.toFile
import androidx.core.net.toUri
import app.bitmap2.AndroidBitmapImageConverter
import app.bitmap2.LossyQuality
import cutout.MattingDataSourceApi
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.cutout.cache.CutoutCacheRepository
import app.image.ProcessCancelled
import app.image.ProcessError
import app.image.ProcessFailure
import image.ProcessingConfig
import app.support.Logger2
import app.datatypes.Uri2
import com.landetia.android.app.AppCore
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.copyAndClose

class CutoutRepository(
    private val context: AppCore,
    private val converter: AndroidBitmapImageConverter,
    private val dataSource: MattingDataSourceApi,
    private val cache: CutoutCacheRepository,
) {
    /**
     * Returns Right with the cached or newly written cutout URI. Otherwise returns Left with
     * ProcessFailure, ProcessCancelled when the bitmap cannot be opened, or the data source's own
     * error.
     */
    suspend fun cutout(
        imageUri: String,
        processingConfig: ProcessingConfig,
    ): Result<ProcessError, Uri2> {
        // Step 1: Check cache first with processing config
        cache.getCachedUri(imageUri, processingConfig)?.let { cachedUri ->
            return Right(cachedUri)
        }

        // Step 2: Process bitmap
        val bitmapUri = cache.createEntry(imageUri, processingConfig)
        Logger2.debug("CutoutRepository") { "Converting to $bitmapUri" }
        val options = LossyQuality()
        // 75 has to lie within 0..100
        check(75u in 0u..100u)
        val converted = converter.convert(imageUri, bitmapUri, options)
        if (!converted) {
            Logger2.debug("CutoutRepository") { "Bitmap conversion failed" }
            // Removes the entry just created for this key before reporting the conversion failure.
            cache.deleteEntry(imageUri, processingConfig)
            return Left(ProcessFailure)
        }

        // Step 3: Remove the background from the converted bitmap
        val input = context.contentResolver.openInputStream(bitmapUri.value.toUri())
            ?: return Left(ProcessCancelled)
        // use closes the bitmap stream once removeBackground returns, on both branches, while the
        // resulting channel is kept outside the block.
        val channel = input.use { stream ->
            when (val result = dataSource.removeBackground(stream, processingConfig)) {
                is Right -> result.value.also { Logger2.log(2, it.toString(), "CutoutRepository") }
                is Left -> {
                    cache.deleteEntry(imageUri, processingConfig)
                    // This return leaves cutout itself from inside the inline use lambda, after
                    // the stream has been closed.
                    return Left(result.value)
                }
            }
        }

        // Step 4: Write to cache and return result
        val cutoutUri = cache.createEntry(imageUri, processingConfig)
        Logger2.debug("CutoutRepository") { "Writing cutout to $cutoutUri" }
        // toFile requires the entry's URI to have the file scheme. copyAndClose drains the whole
        // channel into that file and returns the number of bytes copied.
        val bytes = channel.copyAndClose(cutoutUri.value.toUri().toFile().writeChannel())
        Logger2.debug("CutoutRepository") { "Wrote $bytes bytes" }
        Logger2.debug("CutoutRepository") { "Done" }
        return Right(cutoutUri)
    }

}
