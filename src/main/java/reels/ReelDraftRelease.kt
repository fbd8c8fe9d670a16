package reels

import backup.BackupScope
import app.itemsource.Holder

internal class ReelDraftRelease(
    private val source: ReelDraftSource,
    private val viewModel: ReelEditorViewModel
) {

    suspend fun run() {

        // Without an id, no temporary copy is cleared, but the backup subscription is still
        // removed and the editor still closes.
        source.id?.let {
            viewModel.reelRepository.clearTemporary(
                it,
                Holder.Temporary
            )
        }
        viewModel.subscriptionsManager.remove(BackupScope.Temporary)
        viewModel.sendEvent(CloseAction)
    }
}
