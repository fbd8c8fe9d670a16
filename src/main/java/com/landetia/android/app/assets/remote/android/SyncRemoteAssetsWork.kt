/*
 * A WorkManager coroutine worker that runs one asset sync, chosen by its input data, times it and
 * turns the outcome into a work result. SYNC_WORK_MODE 1 runs syncMissing and 2 runs
 * syncByMetadata, each passed the stop-when-no-internet flag. On success it may track an
 * EditorState event, then marks the remote asset config synced and succeeds. On failure it tracks
 * a Failed event, logs the error and asks for a retry.
 */
package com.landetia.android.app.assets.remote.android

import app.analytics.events2.Analytics
import analytics.EditorState
import app.analytics.events2.Failed
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.coroutine3.ConfigRepository
import app.download3.AssetSync
import app.functional.Either
import app.functional.Left
import app.functional.Right
import kotlin.time.Duration
import kotlin.time.measureTimedValue
import logging.Logger2
import obsalin.ObsaLinTypes
import sync.SyncError
import sync.SyncSuccess

class SyncRemoteAssetsWork(
    context: Context,
    params: WorkerParameters,
    private val obsaLinSync: AssetSync,
    private val analytics: Analytics,
    private val configRepository: ConfigRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Keeps only the first dash-separated segment of the work id as a short trace id, so an id
        // beginning a1b2c3d4- gives the tag SyncRemoteAssetsWork#a1b2c3d4.
        val traceId = this.id.toString().split("-").firstOrNull() ?: this.id
        val tag = "SyncRemoteAssetsWork#$traceId"
        // A missing key or a non-Int value becomes 0, which reaches the else branch and fails the
        // work without syncing.
        val isSyncByMetadata = inputData.keyValueMap["SYNC_WORK_MODE"] as? Int ?: 0
        // Defaults to false, so the sync waits for internet unless the flag is set to true.
        val stopWhenNoInternet = inputData.keyValueMap["SYNC_WORK_STOP_WHEN_NO_INTERNET"] as? Boolean
            ?: false

        val sync: suspend () -> Either<SyncError, SyncSuccess>
        when (isSyncByMetadata) {
            1 -> {
                Logger2.info("Starting sync missing work. waitForInternet=${!stopWhenNoInternet}", tag)
                sync = { obsaLinSync.syncMissing(stopWhenNoInternet) }
            }

            2 -> {
                Logger2.info("Starting sync by metadata work. waitForInternet=${!stopWhenNoInternet}", tag)
                sync = { obsaLinSync.syncByMetadata(stopWhenNoInternet) }
            }

            else -> {
                return Result.failure()
            }
        }

        val (syncResult, elapsedTime) = measureTimedValue { sync() }

        Logger2.info("Sync completed in $elapsedTime", tag)

        return when (syncResult) {
            is Right -> {
                val success = syncResult.value
                // A zero duration sends no EditorState event, but the config is still marked
                // synced.
                if (success.duration != Duration.ZERO) {
                    analytics.track(EditorState(success.duration))
                }

                // Updates the stored remote asset config after a successful sync.
                val remoteAssetsStore = configRepository.remoteAssets.store
                remoteAssetsStore.dataStore.updateData { current -> remoteAssetsStore.markSynced(current) }
                Result.success()
            }

            is Left -> {
                val error = syncResult.value
                // Each remaining asset id maps to the first ObsaLinTypes entry whose key its value
                // contains, as a string ("null" when none matches), with duplicates dropped.
                val types = error.remainingAssets.map { assetId ->
                    ObsaLinTypes.all.firstOrNull { assetId.value.contains(it.key()) }.toString()
                }.distinct()

                analytics.track(
                    Failed(
                        remainingMedia = error.remainingAssets.size,
                        mediaTypes = types,
                        time = error.duration,
                        attempt = configRepository.awaitCount(),
                        error = error.errorMessage,
                    ),
                )

                Logger2.error(tag) {
                    "Sync failed after ${error.duration} seconds. error: ${error.errorMessage} remaining assets ${error.remainingAssets}"
                }

                // Retry hands the work back to WorkManager to be run again under its backoff
                // policy.
                Result.retry()
            }
        }
    }
}
