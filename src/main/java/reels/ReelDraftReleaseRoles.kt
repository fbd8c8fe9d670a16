package reels

import backup.BackupScope

// ReelDraftRelease's removal of the reel's backup subscription, not built: nothing in this version makes one, and
// BackupScope and SubscriptionsManager.remove are defined in no file.
internal class ReelDraftReleaseRoles {
    suspend fun run() {
        viewModel.subscriptionsManager.remove(BackupScope.Temporary)
    }
}
