package app.editor5

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Recycles the cropper bitmaps after a short delay.
 *
 * @param menu Menu context holding the cropper.
 */
internal suspend fun recycleBitmapsJob(
    menu: Menu,
) {
    // Recycling waits one second first; a missing cropper does nothing.
    delay(1.seconds)
    val crop = menu.cropper
    if (crop != null) {
        // Unloaded pages and null previews or bitmaps are skipped.
        crop.pages.items.asSequence()
            .filter { it.isLoaded }
            .mapNotNull { it.preview }
            .map { it.bitmap }
            .forEach { bitmap -> bitmap?.recycle() }
    }
}
