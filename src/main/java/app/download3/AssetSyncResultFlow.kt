/*
 * Syncs a single asset and emits its Result. It waits on the shared sync-state gate, always calls
 * syncAsset, and records success or failure in the shared queues. Unlike AssetSyncFlow, it skips
 * the cache comparison and uses 1 as the final log-message argument.
 */
package app.download3

import app.datatypes.AssetPath
import app.flow7.StickerState
import app.functional.Left
import app.functional.Result
import app.functional.Right
import effect2.Releasable
import logging.Logger2
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.ConcurrentLinkedQueue

class AssetSyncResultFlow(
    private val item: AssetPath,
    private val syncer: DefaultObsaLinSync,
    private val tracker: Releasable,
    private val force: Boolean,
    private val policy: StickerState,
    private val failedAssets: ConcurrentLinkedQueue<AssetPath>,
    private val errors: ConcurrentLinkedQueue<ClientQueueManager>,
    private val successAssets: ConcurrentLinkedQueue<AssetPath>,
    private val tag: String,
    private val budgetMs: Long,
) {
    /**
     * Emits exactly one Result per collection, after the state check and the sync.
     */
    suspend fun collectInto(collector: FlowCollector<app.functional.Result<ClientQueueManager, Unit>>) {
        val s = item.value
        val startTime = syncer.timeSource.markNow()
        syncer.requireSyncState(tracker, force, policy, failedAssets, s)
        // Together with the earlier mark, this brackets only the state-check wait.
        val endTime = syncer.timeSource.markNow()
        // There is no cache lookup here, so unchanged assets are synced again.
        val result: Result<ClientQueueManager, Unit> = syncer.syncAsset(s)
        if (result is Left) {
            failedAssets.add(AssetPath(s))
            errors.add(result.value)
        }
        if (result is Right) {
            successAssets.add(AssetPath(s))
            Logger2.log("DefaultObsaLinSync", SyncSuccessMessage(tag, s, budgetMs, startTime, endTime, 1), 1)
        }
        // The Result itself goes downstream, so failures reach the consumer as values rather than
        // exceptions.
        collector.emit(result)
    }
}
