/*
 * Downloads the paths of one asset that the store does not hold yet, up to four at a time. run
 * first prepares the session, then compares the manifest's paths for the asset with what is
 * already stored. If none are missing it sets doneFlag and returns. Otherwise it opens a client
 * and passes each new path from source to store.syncAsset, which receives the shared completed,
 * failed and skipped queues. The Releasable is released whether collection finishes, is cancelled
 * or fails.
 */
package app.download3

import app.asset.AssetSource
import app.core5.Logger2
import app.errors.reportFailure
import app.flow.awaitValue
import app.flow.toFlow
import app.lifecycle.onCancelled
import app.sync.SyncSession
import app.datatypes.AssetPath
import effect2.Releasable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.map

class MissingAssetSync(
    private val assetId: String,
    private val store: AssetStore,
    private val forced: Boolean,
    private val timeoutMillis: Long,
    private val doneFlag: Ref.BooleanRef,
    private val source: AssetSource,
    private val completed: ConcurrentLinkedQueue<AssetPath>,
    private val failed: ConcurrentLinkedQueue<AssetPath>,
    private val skipped: ConcurrentLinkedQueue<AssetPath>
) {

    suspend fun run(session: SyncSession) {
        val tag = "[Sync missing /$assetId]"
        Logger2.debug("DefaultObsaLinSync") { "$tag forced=$forced" }
        session.prepare { awaitReady(timeoutMillis, tag, forced) }

        val existing = store.loadExisting(assetId)
        // Nothing to sync when every path of this asset is already present
        val missing = store.manifest.pathsFor(assetId).filter { !existing.containsKey(it) }
        if (missing.isEmpty()) {
            // doneFlag is set only on this early return, never after a full download.
            doneFlag.element = true
            return
        }

        val request = store.requestSource.awaitValue()
        val client = session.openClient(request)
        val releasable = Releasable()
        try {
            source.toFlow()
                .filter { !existing.containsKey(it) }
                .map { path ->
                    store.syncAsset(path, releasable, forced, client, completed, failed, skipped, tag, timeoutMillis)
                }
                .flattenMerge(4)
                .collect()
            releasable.release()
        } catch (e: CancellationException) {
            releasable.release()
            // Cancellation goes to onCancelled and is not rethrown here.
            onCancelled(e, releasable)
        } catch (e: Throwable) {
            releasable.release()
            reportFailure(e)
            // Any other failure is reported and then rethrown to the caller.
            throw e
        }
    }
}
