package reels

import backup.BackupScope
import kotlinx.coroutines.CompletableDeferred
import persistence.save
import app.itemsource.Holder

internal class ReelCleanup(
    private val draft: ReviewMode,
    private val viewModel: ReelEditorViewModel
) {

    /**
     * Asks whether to keep the reel, then discards its temporary copy and closes the editor.
     */
    suspend fun run() {
        // Holds the dialog answer: true keeps the reel, false discards it, and null means the
        // dialog was dismissed.
        val deferredException = CompletableDeferred<Boolean?>()
        viewModel.showDialog(SaveChangesPrompt(deferredException))

        val isExitAttempt = deferredException.await()

        when (isExitAttempt) {
            true -> {
                // The user chose to keep the reel.
                viewModel.reelRepository.save(draft.reel, Holder.Persistent)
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
        viewModel.reelRepository.clearTemporary(
            draft.reel.id,
            Holder.Temporary
        )
        viewModel.subscriptionsManager.remove(BackupScope.Temporary)
        viewModel.sendEvent(CloseAction)
    }
}
