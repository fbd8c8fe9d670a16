/*
 * Works like AssetSyncCollector, but each inner flow emits the sync Result instead of the path. No
 * remote cache is passed in, so every asset gets a full sync. The consumer can then react to each
 * Left or Right as it arrives.
 */
package app.download3

import app.datatypes.AssetPath
import app.flow7.StickerState
import effect2.Releasable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentLinkedQueue

class AssetSyncResultCollector(
    private val collector: FlowCollector<@JvmSuppressWildcards Flow<app.functional.Result<ClientQueueManager, Unit>>>,
    private val syncer: DefaultObsaLinSync,
    private val tracker: Releasable,
    private val force: Boolean,
    private val policy: StickerState,
    private val failedAssets: ConcurrentLinkedQueue<AssetPath>,
    private val errors: ConcurrentLinkedQueue<ClientQueueManager>,
    private val successAssets: ConcurrentLinkedQueue<AssetPath>,
    private val assetId: String,
    private val startTime: Long
) : FlowCollector<AssetPath> {
    /**
     * Only builds the cold inner flow and hands it on; syncing waits for collection.
     */
    override suspend fun emit(value: AssetPath) {
        val flow = flow {
            val flowCollector = this
            val assetPath = value
            AssetSyncResultFlow(assetPath, syncer, tracker, force, policy, failedAssets, errors, successAssets, assetId, startTime)
                .collectInto(flowCollector)
        }
        // The downstream collector receives a flow of results rather than a result, and it alone
        // controls when that flow runs.
        collector.emit(flow)
    }
}
