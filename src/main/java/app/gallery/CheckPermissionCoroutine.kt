/*
 * Checks that every storage read permission is granted, then sends either a denial state or a
 * gallery state carrying the directories loaded from the media source.
 */
package app.gallery

import app.context.StoragePermissions
import app.reel.sink.Sink
import app.style.GalleryLoaded
import app.style.PermissionDenied

class CheckPermissionCoroutine(val repository: GalleryViewModel) {
    suspend operator fun invoke(sink: Sink) {
        if (!repository.permissionManager.areAllGranted(StoragePermissions.readMediaPermissions)) {
            sink(GalleryEventState(PermissionDenied))
        } else {
            val loaded = repository.mediaSource.loadDirectories()
            sink(GalleryEventState(GalleryLoaded(loaded)))
        }
    }
}
