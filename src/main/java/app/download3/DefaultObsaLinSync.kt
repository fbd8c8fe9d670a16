package app.download3

import app.connectivity.ConnectionManager
import app.datatypes.AssetPath
import app.download2.AssetDownloader
import app.files.ByPath
import app.files.DataStoreRepository
import app.flow7.StickerState
import app.obsalin.AssetSource
import app.obsalin.AssetSourceFactory
import arrow.core.Either
import arrow.fx.coroutines.resourceScope
import effect2.Releasable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import obsalin.ObsaLinFile
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.time.TimeSource
import obsalin.ObsaLinTypes
import sync.SyncError
import sync.SyncSuccess

/**
 * The remote assets' sync (ServiceModuleRoles' ObsaLinSync): [runSync] fetches each path of one
 * asset folder of [registryFactory] from the remote assets' host into [storage] (the file under
 * the storage's directory, its entry in the store), four at a time through [AssetSyncStarter]; a
 * path already stored is fetched again only when the host's metadata differs from the stored one.
 * [syncMissing] and [syncByMetadata] run every remote folder (the sync's worker, SyncRemoteAssetsWork).
 */
class DefaultObsaLinSync(
    val storage: DataStoreRepository,
    val downloader: AssetDownloader,
    val connectionManager: ConnectionManager,
    private val registryFactory: AssetSourceFactory,
) {
    val timeSource = SyncClock

    /** The paths of [assetId] synced, or the errors of those that failed. */
    suspend fun runSync(assetId: String, waitForInternet: Boolean): Either<List<ClientQueueManager>, List<AssetPath>> {
        val errors = ConcurrentLinkedQueue<ClientQueueManager>()
        val synced = ConcurrentLinkedQueue<AssetPath>()
        sync(assetId, waitForInternet, registryFactory.createSource(assetId), ConcurrentLinkedQueue(), errors, synced)
        return if (errors.isEmpty()) Either.Right(synced.toList()) else Either.Left(errors.toList())
    }

    /** Fetches, in every remote folder (ObsaLinTypes), the paths that are not stored yet. */
    suspend fun syncMissing(stopWhenNoInternet: Boolean): Either<SyncError, SyncSuccess> = syncAll(!stopWhenNoInternet, true)

    /** Syncs every path of every remote folder, a stored one only where the host's metadata differs. */
    suspend fun syncByMetadata(stopWhenNoInternet: Boolean): Either<SyncError, SyncSuccess> = syncAll(!stopWhenNoInternet, false)

    private suspend fun syncAll(waitForInternet: Boolean, missingOnly: Boolean): Either<SyncError, SyncSuccess> {
        val start = TimeSource.Monotonic.markNow()
        val failed = ConcurrentLinkedQueue<AssetPath>()
        val errors = ConcurrentLinkedQueue<ClientQueueManager>()
        for (type in ObsaLinTypes.all) {
            val source = registryFactory.createSource(type.key())
            val stored = if (missingOnly) loadAssetMap(type.key()).keys else emptySet()
            sync(type.key(), waitForInternet, if (missingOnly) MissingPaths(source, stored) else source, failed, errors, ConcurrentLinkedQueue())
        }
        val duration = start.elapsedNow()
        return if (errors.isEmpty()) Either.Right(SyncSuccess(duration)) else Either.Left(SyncError(failed.toList(), duration, errors.joinToString()))
    }

    private suspend fun sync(
        assetId: String,
        waitForInternet: Boolean,
        source: AssetSource,
        failed: ConcurrentLinkedQueue<AssetPath>,
        errors: ConcurrentLinkedQueue<ClientQueueManager>,
        synced: ConcurrentLinkedQueue<AssetPath>,
    ) {
        val starter = AssetSyncStarter(assetId, this, waitForInternet, timeSource.markNow(), source, failed, errors, synced)
        // The connection's watch that the starter binds is held while the paths are collected.
        val started = resourceScope { starter.start(this).map { it.collect() } }
        if (started is Either.Left) errors.add(started.value)
    }

    /** The paths of [source] that are not in [stored]. */
    private class MissingPaths(private val source: AssetSource, private val stored: Set<AssetPath>) : AssetSource by source {
        override suspend fun loadAsset(): String? {
            var path = source.loadAsset()
            while (path != null && AssetPath(path) in stored) path = source.loadAsset()
            return path
        }
    }

    /** The stored files under [assetId], by path. */
    suspend fun loadAssetMap(assetId: String): Map<AssetPath, ObsaLinFile> =
        storage.query(ByPath(AssetPath(assetId))).map { it as ObsaLinFile }.associateBy { AssetPath(it.path) }

    /** Holds a path's sync until the connection is ready when the run waits for internet. */
    suspend fun requireSyncState(tracker: Releasable, waitForInternet: Boolean, policy: StickerState, failedAssets: ConcurrentLinkedQueue<AssetPath>, path: String) {
        if (waitForInternet) policy.state.first { it }
    }

    /** Downloads [path] into a temporary file, moves it to its place in the storage and stores its entry. */
    suspend fun syncAsset(path: String): Either<ClientQueueManager, Unit> {
        val temp = File.createTempFile("asset", null, storage.lazyInstance.value)
        val downloaded = FileOutputStream(temp).use { downloader.download(remoteUrl(path), it) { _, _ -> } }
        if (downloaded is Either.Left) {
            temp.delete()
            return Either.Left(DownloadFailure(downloaded.value))
        }
        val file = ObsaLinFile(path, (downloaded as Either.Right).value.metadata, storage.directory.resolve(path).toURI().toString())
        val moved = storage.moveFile(temp, file)
        if (moved is Either.Left) {
            temp.delete()
            return Either.Left(StorageFailure(moved.value))
        }
        storage.dataStore.replaceValue(file)
        return Either.Right(Unit)
    }

    /** Syncs [path] again only when the host's metadata differs from [stored]'s. */
    suspend fun syncIfChanged(path: String, stored: ObsaLinFile): Either<ClientQueueManager, Unit> =
        when (val remote = downloader.fetchMetadata(remoteUrl(path))) {
            is Either.Left -> Either.Left(DownloadFailure(remote.value))
            is Either.Right -> if (remote.value == stored.metadata) Either.Right(Unit) else syncAsset(path)
        }

    private fun remoteUrl(path: String) = baseUrl + path

    companion object {
        /** The setting that points the sync at another remote assets' host (a test's loopback host). */
        const val PROPERTY: String = "obsalin.url"

        val baseUrl: String
            get() = System.getProperty(PROPERTY) ?: "https://cdn.assets.example/android-assets/"
    }
}

/** The sync's clock: TimeSource.Monotonic's marks as the raw longs that the sync's log messages read (kotlin.time.d_2). */
object SyncClock {
    fun markNow(): Long = kotlin.time.d_2.markNow()
}
