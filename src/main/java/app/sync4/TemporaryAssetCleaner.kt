/*
 * When run is called, asks the storage router to clear only the Temporary holder's storage.
 */
package app.sync4

import app.itemsource.Holder
import app.reels6.StorageRouter

class TemporaryAssetCleaner(private val repository: StorageRouter) {
    suspend fun run() {
        repository.clearStorages(setOf(Holder.Temporary))
    }
}
