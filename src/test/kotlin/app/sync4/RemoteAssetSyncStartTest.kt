package app.sync4

import androidx.test.core.app.ApplicationProvider
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.assets.remote.SyncRemoteAssetsWorkerFactory
import app.backend.BackendStub
import app.backend.registerDevice
import app.testing.awaitMainLooper
import app.testing.runStartUpProvider
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteAssetSyncStartTest {
    @get:Rule
    val backend = BackendStub()

    // The app's start (CoreInitializer after WorkManagerInitializer) runs the "SyncRemoteAssets" task:
    // WorkManager, set up with the graph's worker factory, gets the one-time sync of the missing
    // assets and the periodic sync by metadata.
    @Test
    fun theStartSchedulesTheRemoteAssetsSync() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }
        runStartUpProvider()
        val workManager = WorkManager.getInstance(app)
        assertTrue(WorkManagerImpl.getInstance(app).configuration.workerFactory is SyncRemoteAssetsWorkerFactory)

        fun works(name: String) = workManager.getWorkInfosForUniqueWork(name).get()
        awaitMainLooper(2000) { works("PERIODIC_SYNC_REMOTE_ASSETS_BY_METADATA").isNotEmpty() && works("ONE_TIME_SYNC_MISSING_REMOTE_ASSETS").isNotEmpty() }
        val periodic = works("PERIODIC_SYNC_REMOTE_ASSETS_BY_METADATA").single()
        assertEquals(WorkInfo.State.ENQUEUED, periodic.state)
        assertEquals(NetworkType.UNMETERED, periodic.constraints.requiredNetworkType)
        assertEquals(24 * 3600 * 1000L, periodic.periodicityInfo!!.repeatIntervalMillis)
        assertTrue("ONE_TIME_SYNC_MISSING_REMOTE_ASSETS" in works("ONE_TIME_SYNC_MISSING_REMOTE_ASSETS").single().tags)
    }
}
