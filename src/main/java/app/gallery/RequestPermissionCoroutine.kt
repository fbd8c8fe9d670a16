package app.gallery

import app.analytics.events2.MediaPopupPressed
import app.analytics.events2.PermissionOutcome
import app.analytics.events2.PermissionRequestEvent
import app.context.StoragePermissions
import app.reel.sink.Sink
import app.style.Ready

class RequestPermissionCoroutine(val repository: GalleryViewModel) {
    suspend operator fun invoke(sink: Sink) {
        val allGranted = repository.multiplePermissionsLauncher.launch(StoragePermissions.readMediaPermissions.toTypedArray()).also {
            repository.analytics.log(PermissionRequestEvent)
        }.values.none {
            !it
        }.takeIf { it } ?: run {
            repository.analytics.log(MediaPopupPressed(PermissionOutcome.NotGranted))
            // On denial this returns early, so Ready is never sent.
            return
        }
        repository.analytics.log(MediaPopupPressed(PermissionOutcome.Granted))
        sink(GalleryEventState(Ready))
    }
}
