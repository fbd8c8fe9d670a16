package app.sync

import android.content.Context
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import obsalin.AsyncEcsContext

/** The remote assets' sync schedule (app.sync4.AssetSyncScheduler): the app's context for WorkManager, and the periods. */
class SyncScheduleConfig(val appContext: Context) : AsyncEcsContext {
    companion object {
        /** How long the synced assets stand before the periodic sync by metadata checks them again. */
        val CACHE_MAX_AGE: Duration = 1.days

        /** The first back-off of a one-time sync that asked to be retried. */
        val RETRY_DELAY: Duration = 30.seconds
    }
}
