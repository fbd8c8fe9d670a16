package reels

import backup.BackupScope

// ReelCleanup's removal of the reel's backup subscription, not built: nothing in this version makes one, and
// BackupScope and SubscriptionsManager.remove are defined in no file.
internal class ReelCleanupRoles {
    suspend fun run() {
        viewModel.subscriptionsManager.remove(BackupScope.Temporary)
    }
}
