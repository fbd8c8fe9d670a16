/*
 * Takes a camera picture and, when a uri comes back, refreshes the media cache, sends a
 * granted-permission state, then finds the new item and sends it as the selection. Loading
 * finished is emitted in a finally, so it also follows errors or cancellation.
 */
package app.gallery

import gallery.GalleryItem as MediaItem
import app.reel.sink.Sink
import app.style.PermissionGranted
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class RefreshUriCoroutine(
    private val repository: GalleryViewModel
) {
    suspend operator fun invoke(sink: Sink) {
        try {
            repository.emit(LoadingStarted)
            // A null uri from takePicture skips the refresh, PermissionGranted and the selection.
            repository
                .cameraManager
                .takePicture()
                ?.let { uri ->
                    delay(100.milliseconds)
                    (repository.mediaSource.cache)
                        .forceRefresh()
                    sink(GalleryEventState(PermissionGranted))
                    delay(100.milliseconds)
                    repository.galleryRepository
                        .refresh()
                        .find {
                            // With no refreshed item matching the uri, a camera template copied
                            // with that uri is selected instead.
                            it.uri == uri
                        } ?: MediaItem.FROM_CAMERA.copy(uri = uri)
                }
                ?.apply {
                    sink(MediaSelectedState(GalleryMedia(this)))
                }
        } finally {
            repository.emit(LoadingFinished)
        }
    }
}
