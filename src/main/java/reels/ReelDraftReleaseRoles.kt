package reels

import backup.BackupScope

// ReelDraftRelease's line not built yet, verbatim (README "What the reels maker waits on"): the removal of the
// reel's backup subscription before closing; nothing in this version makes a backup subscription, and BackupScope
// and SubscriptionsManager.remove stand nowhere. Listed in build/left-out.txt.
internal class ReelDraftReleaseRoles {
    suspend fun run() {
        viewModel.subscriptionsManager.remove(BackupScope.Temporary)
    }
}
