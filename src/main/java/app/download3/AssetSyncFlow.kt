/*
 * Syncs a single asset. It first passes the shared sync-state gate, then either compares against a
 * cached remote entry or does a plain sync. The outcome is recorded in the shared queues and the
 * path is emitted whether the sync failed or not.
 */
package app.download3

import app.datatypes.AssetPath
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.flow7.StickerState
import effect2.Releasable
import logging.Logger2
import obsalin.ObsaLinFile
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.ConcurrentLinkedQueue

class AssetSyncFlow(
    private val item: AssetPath,
    private val syncer: DefaultObsaLinSync,
    private val tracker: Releasable,
    private val force: Boolean,
    private val policy: StickerState,
    private val failedAssets: ConcurrentLinkedQueue<AssetPath>,
    private val cache: Map<AssetPath, ObsaLinFile>,
    private val errors: ConcurrentLinkedQueue<ClientQueueManager>,
    private val successAssets: ConcurrentLinkedQueue<AssetPath>,
    private val tag: String,
    private val budgetMs: Long,
) {
    /**
     * Suspends on the state check, then on the sync, before emitting exactly one path.
     */
    suspend fun collectInto(collector: FlowCollector<AssetPath>) {
        val s = item.value
        // These two marks time only the requireSyncState call, not the sync that follows.
        val startTime = syncer.timeSource.markNow()
        syncer.requireSyncState(tracker, force, policy, failedAssets, s)
        val endTime = syncer.timeSource.markNow()
        // The lookup builds a new AssetPath, so it matches only if AssetPath equality compares the
        // wrapped value.
        val remote = cache[AssetPath(s)]
        // A cached remote entry leads to syncIfChanged, and a missing one leads to a full
        // syncAsset.
        val result: Result<ClientQueueManager, Unit> = if (remote != null) {
            syncer.syncIfChanged(s, remote)
        } else {
            syncer.syncAsset(s)
        }
        if (result is Left) {
            failedAssets.add(AssetPath(s))
            errors.add(result.value)
        }
        if (result is Right) {
            successAssets.add(AssetPath(s))
            Logger2.log("DefaultObsaLinSync", SyncSuccessMessage(tag, s, budgetMs, startTime, endTime, 0), 1)
        }
        // Failed paths are emitted too, so downstream sees every asset and must read the queues to
        // learn the outcome.
        collector.emit(AssetPath(s))
    }
}
