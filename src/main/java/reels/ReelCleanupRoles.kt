package reels

import backup.BackupScope

// ReelCleanup's line not built yet, verbatim (README "What the reels maker waits on"): the removal of the reel's
// backup subscription, between clearing the temporary copy and closing; nothing in this version makes a backup
// subscription, and BackupScope and SubscriptionsManager.remove stand nowhere. Listed in build/left-out.txt.
internal class ReelCleanupRoles {
    suspend fun run() {
        viewModel.subscriptionsManager.remove(BackupScope.Temporary)
    }
}
