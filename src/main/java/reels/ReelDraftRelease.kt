package reels

import app.itemsource.Holder

internal class ReelDraftRelease(
    private val source: CloseAction,
    private val viewModel: ReelEditorViewModel
) {

    suspend fun run() {

        // Without an id, no temporary copy is cleared, but the backup subscription is still
        // removed and the editor still closes.
        // StorageRouter.containsReel removes the reel with this id from the storage.
        source.id?.let {
            viewModel.reelRepository.containsReel(
                it,
                Holder.Temporary
            )
        }
        // The backup subscription's removal waits in ReelDraftReleaseRoles.kt.
        viewModel.sendEvent(source)
    }
}
