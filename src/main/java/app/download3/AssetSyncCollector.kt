/*
 * Turns each incoming asset path into its own cold inner flow and passes that flow downstream, so
 * the consumer decides when, and how many at once, the per-asset syncs run. Every inner flow
 * shares the same syncer, tracker, cache and result queues. Results land in those queues, and the
 * path itself is emitted again once its sync ends.
 */
package app.download3

import app.datatypes.AssetPath
import app.flow7.StickerState
import effect2.Releasable
import obsalin.ObsaLinFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentLinkedQueue

class AssetSyncCollector(
    private val collector: FlowCollector<@JvmSuppressWildcards Flow<AssetPath>>,
    private val syncer: DefaultObsaLinSync,
    private val tracker: Releasable,
    private val force: Boolean,
    private val policy: StickerState,
    private val failedAssets: ConcurrentLinkedQueue<AssetPath>,
    private val cache: Map<@JvmSuppressWildcards AssetPath, ObsaLinFile>,
    private val errors: ConcurrentLinkedQueue<ClientQueueManager>,
    private val successAssets: ConcurrentLinkedQueue<AssetPath>,
    private val assetId: String,
    private val startTime: Long
) : FlowCollector<AssetPath> {
    /**
     * Returns as soon as the inner flow has been handed on; no syncing happens here.
     */
    override suspend fun emit(value: AssetPath) {
        // The body runs only when a consumer collects this flow, and it runs again on each
        // collection.
        val flow = flow {
            val flowCollector = this
            val assetPath = value
            AssetSyncFlow(assetPath, syncer, tracker, force, policy, failedAssets, cache, errors, successAssets, assetId, startTime)
                .collectInto(flowCollector)
        }
        collector.emit(flow)
    }
}
