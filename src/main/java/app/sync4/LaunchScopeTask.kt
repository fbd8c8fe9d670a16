package app.sync4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reels6.StorageRouter

class LaunchScopeTask(private val scope: CoroutineScope, private val repository: StorageRouter) {

    suspend operator fun invoke() {
        // Returns right after launching; the cleaner runs on in scope.
        scope.launch { TemporaryAssetCleaner(repository).run() }
    }
}
