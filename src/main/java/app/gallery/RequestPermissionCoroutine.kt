/*
 * Launches the storage read permission request and tracks it, treating it as granted only when
 * every value in the returned map is true. Both outcomes are tracked, and only a grant is followed
 * by a state on the sink.
 */
package app.gallery

import app.analytics.events2.MediaPopupPressed
import app.analytics.events2.ClientQueueManager as PermissionOutcome
import app.analytics.events2.PermissionsRequest as PermissionRequestEvent
import app.context.StoragePermissions
import app.reel.sink.Sink
import app.style.PermissionGranted

class RequestPermissionCoroutine(val repository: GalleryViewModel) {
    suspend operator fun invoke(sink: Sink) {
        val allGranted = (repository.multiplePermissionsLauncher.launch(StoragePermissions.readMediaPermissions.toTypedArray()) as Map<*, *>).also {
            repository.analytics.track(PermissionRequestEvent)
        }.values.none {
            // An empty result map also counts as granted, since there is no non-true value.
            it != true
        }.takeIf { it } ?: run {
            repository.analytics.track(MediaPopupPressed(PermissionOutcome.NotGranted))
            // On denial this returns early, so PermissionGranted is never sent.
            return
        }
        repository.analytics.track(MediaPopupPressed(PermissionOutcome.Granted))
        sink(GalleryEventState(PermissionGranted))
    }
}
