package reels

import kotlinx.coroutines.CompletableDeferred
import app.itemsource.Holder

internal class ReelCleanup(
    private val draft: AskCloseAction,
    private val viewModel: ReelEditorViewModel
) {

    /**
     * Asks whether to keep the reel, then discards its temporary copy and closes the editor.
     */
    suspend fun run() {
        // Holds the dialog answer: true keeps the reel, false discards it, and null means the
        // dialog was dismissed.
        val deferredException = CompletableDeferred<Boolean?>()
        viewModel.showDialog(AskSaveOnClose(deferredException))

        val isExitAttempt = deferredException.await()

        when (isExitAttempt) {
            true -> {
                // The user chose to keep the reel.
                viewModel.reelRepository.saveReel(draft.reel, Holder.Persistent)
            }

            false -> {
                // The user chose to discard the reel.
            }

            // The temporary copy, backup subscription and editor are all left as they are.
            null -> {
                // Dismissed without an answer.
                return
            }
        }
        // Runs for both keep and discard. Keeping saves the persistent copy first, so clearing the
        // temporary one loses nothing.
        // StorageRouter.containsReel removes the reel with this id from the storage.
        viewModel.reelRepository.containsReel(
            draft.reel.id,
            Holder.Temporary
        )
        // The backup subscription's removal waits in ReelCleanupRoles.kt.
        viewModel.sendEvent(CloseAction(draft.reel.id))
    }
}
