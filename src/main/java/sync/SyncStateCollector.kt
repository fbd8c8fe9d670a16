package sync

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

/** Logs each state of the one-time remote assets' sync work that the scheduler waits on (null: not known yet). */
object SyncStateCollector : FlowCollector<WorkInfo?> {
    override suspend fun emit(value: WorkInfo?) {
        Logger2.info("Sync missing remote assets: ${value?.state}", "AssetSyncScheduler")
    }
}
