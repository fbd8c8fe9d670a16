/*
 * Checks the read-audio storage permissions before loading library albums, asking for them only
 * when some are missing. A refusal pushes an empty TracksLoaded and stops. An earlier or fresh
 * grant sends PermissionsChecked and then the albums. Events go through viewModel.sink rather than
 * onEvent.
 */
package app.feed.paging

import app.analytics.events2.PermissionsRequest
import app.analytics.events2.PermissionsResult
import app.context.StoragePermissions
import app.reel.sink.Sink
import kotlinx.collections.immutable.persistentListOf

internal class CheckPermissionsAction(private val viewModel: MusicViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(onEvent: Sink) {
        if (!viewModel.permissionManager.areAllGranted(StoragePermissions.readAudioPermissions)) {
            viewModel.analyticsHandler.track(PermissionsRequest)
            val permissions = viewModel.multiplePermissionsLauncher.launch(StoragePermissions.readAudioPermissions.toTypedArray()) as Map<String, Boolean>
            // One denied permission counts as a refusal. An empty result map has no false values,
            // so it counts as a grant.
            if (permissions.values.any { !it }) {
                viewModel.sink(TracksLoaded(persistentListOf<Nothing>()))
                viewModel.analyticsHandler.track(PermissionsResult(isGranted = false))
                return
            }
            viewModel.analyticsHandler.track(PermissionsResult(isGranted = true))
        }
        // Reached when the permissions were already held or were all just granted.
        viewModel.sink(PermissionsChecked)
        viewModel.sink(TracksLoaded(viewModel.libraryMusicRepository.getAlbums()))
    }
}
