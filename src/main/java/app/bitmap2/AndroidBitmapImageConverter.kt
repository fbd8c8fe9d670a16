package app.bitmap2

import android.graphics.Bitmap
import androidx.core.net.toFile
import androidx.core.net.toUri
import app.bitmap.AppBitmapLoader
import app.bitmap.ScaleConfig
import app.bitmap.TargetScale
import app.datatypes.Uri2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Re-encodes an image before its background is removed (CutoutRepository): the image at imageUri,
 * decoded by the bitmap loader to the 1080x1920 target, is written as lossy WebP at the quality
 * LossyQuality stands for (75) into the file of outputUri. False when it can't be decoded or written.
 */
class AndroidBitmapImageConverter(private val bitmapLoader: AppBitmapLoader) {
    suspend fun convert(imageUri: String, outputUri: Uri2, options: LossyQuality): Boolean {
        val bitmap = bitmapLoader.loader.loadIo(imageUri, ScaleConfig(TargetScale)).getOrNull() ?: return false
        return withContext(Dispatchers.IO) {
            runCatching {
                outputUri.value.toUri().toFile().outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 75, it)
                }
            }.getOrDefault(false)
        }
    }
}
