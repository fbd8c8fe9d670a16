/*
 * Schedules the asset-sync worker twice through WorkManager and then suspends until the one-shot
 * run ends. A periodic request runs in mode 2 only on an unmetered network while charging with
 * battery not low, and a one-time request runs in mode 1 with no constraints. Both use the same
 * worker class and differ in input data, tag, unique name and backoff. The call returns once the
 * one-time request reaches a finished state, after each distinct state has gone to
 * SyncStateCollector.
 */
package app.sync4

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.landetia.android.app.assets.remote.android.SyncRemoteAssetsWork
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import obsalin.AsyncEcsContext
import app.sync.SyncScheduleConfig
import sync.SyncStateCollector

class AssetSyncScheduler(private val context: AsyncEcsContext) {

    suspend operator fun invoke() {
        // The cast throws ClassCastException unless the context is also a SyncScheduleConfig.
        val config = context as SyncScheduleConfig
        val workManager = WorkManager.getInstance(config.appContext)
        // UPDATE keeps an already enqueued periodic request under this name and applies the new
        // spec to it.
        PeriodicWorkRequestBuilder<SyncRemoteAssetsWork>(SyncScheduleConfig.CACHE_MAX_AGE.inWholeMilliseconds, TimeUnit.MILLISECONDS).apply {
            // The initial delay equals the period, so the first periodic run waits a full cache
            // age instead of starting at once.
            setInitialDelay(SyncScheduleConfig.CACHE_MAX_AGE.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            addTag("PERIODIC_SYNC_REMOTE_ASSETS_BY_METADATA")
            // Linear backoff adds 10 minutes per retry: 10, 20, 30 minutes.
            setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.MINUTES)
            setConstraints(Constraints(requiredNetworkType = NetworkType.UNMETERED, requiresCharging = true, requiresBatteryNotLow = true))
            setInputData(workDataOf("SYNC_WORK_MODE" to 2, "SYNC_WORK_STOP_WHEN_NO_INTERNET" to false))
        }.build().let { workManager.enqueueUniquePeriodicWork("PERIODIC_SYNC_REMOTE_ASSETS_BY_METADATA", ExistingPeriodicWorkPolicy.UPDATE, it) }
        WorkManager.getInstance(config.appContext).apply {
            // REPLACE cancels any unfinished one-time sync of this name before enqueuing this one.
            OneTimeWorkRequestBuilder<SyncRemoteAssetsWork>().apply {
                addTag("ONE_TIME_SYNC_MISSING_REMOTE_ASSETS")
                setBackoffCriteria(BackoffPolicy.EXPONENTIAL, SyncScheduleConfig.RETRY_DELAY.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                setInputData(workDataOf("SYNC_WORK_MODE" to 1, "SYNC_WORK_STOP_WHEN_NO_INTERNET" to false))
            }.build().let { enqueueUniqueWork("ONE_TIME_SYNC_MISSING_REMOTE_ASSETS", ExistingWorkPolicy.REPLACE, it) }
            // The info is null while the list is empty.
            getWorkInfosForUniqueWorkFlow("ONE_TIME_SYNC_MISSING_REMOTE_ASSETS").map { it.firstOrNull() }.transformWhile {
                emit(it)
                // The finished state is emitted before the flow stops, so the collector sees the
                // terminal state and invoke then returns.
                if (it?.state?.isFinished == true) {
                    false
                } else {
                    true
                }
            }.distinctUntilChanged().collect(SyncStateCollector)
        }
    }
}
