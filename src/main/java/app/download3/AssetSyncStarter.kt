package app.download3

import app.datatypes.AssetPath
import app.analytics3.extractRaisedValue
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.obsalin.AssetSource
import app.util4.AppUtils2
import app.util4.CommonUtils
import effect2.Releasable
import logging.Logger2
import obsalin.ObsaLinFile
import reporting.ErrorReporter
import scope.SyncScope
import scope.bind
import app.export4.execute
import app.network2.FrameSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Orchestrates syncing multiple assets for a single [AssetSource].
 *
 * @property assetId ID of the asset group being synced
 * @property force Force flag passed on to each asset's sync
 * @property startMillis Timestamp when sync was initiated
 * @property assetSource [AssetSource] providing the asset paths to sync
 * @property failedAssets Queue of [AssetPath]s that failed during sync
 * @property errors Queue of [ClientQueueManager]s describing failures
 * @property successAssets Queue of [AssetPath]s that successfully synced
 * @see DefaultObsaLinSync
 * @see AssetSource
 */
class AssetSyncStarter(
    private val assetId: String,
    private val syncer: DefaultObsaLinSync,
    private val force: Boolean,
    private val startMillis: Long,
    private val assetSource: AssetSource,
    private val failedAssets: ConcurrentLinkedQueue<AssetPath>,
    private val errors: ConcurrentLinkedQueue<ClientQueueManager>,
    private val successAssets: ConcurrentLinkedQueue<AssetPath>
) {
    /**
     * Executes the actual sync operation.
     */
    suspend fun start(session: SyncScope): Result<ClientQueueManager, Flow<AssetPath>> {
        val s1 = "[Sync /$assetId]"
        Logger2.log("DefaultObsaLinSync", SyncStartMessage(s1, 0, force), 1)
        // Registered before any work so the finish line is logged however this method exits.
        @Suppress("UNCHECKED_CAST")
        session.execute(SyncFinishLogAction(startMillis, s1, force, null) as suspend (FrameSource) -> Unit)
        // Loaded once and shared by every per-asset sync in this run.
        val cache: Map<@JvmSuppressWildcards AssetPath, ObsaLinFile> = syncer.loadAssetMap(assetId)
        val connection = syncer.connectionManager
        val request = CommonUtils.createFlowFrom(connection)
        val state = session.bind(request)
        // Every path out of the try releases this tracker.
        val tracker = Releasable()
        return try {
            val flow = AppUtils2.toFlow(assetSource)
            // flattenMerge(4) collects at most four inner flows at a time.
            val flow1 = AssetSyncFlow2(
                flow,
                syncer,
                tracker,
                force,
                state,
                failedAssets,
                cache,
                errors,
                successAssets,
                s1,
                startMillis
            ).flattenMerge(4)
            tracker.release()
            Right(flow1)
        } catch (e: CancellationException) {
            tracker.release()
            Left(extractRaisedValue(e, tracker))
        } catch (e: Throwable) {
            tracker.release()
            ErrorReporter.report(e)
            throw e
        }
    }
}
