package app.sync4

import androidx.test.core.app.ApplicationProvider
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.backend.BackendStub
import app.backend.registerDevice
import app.download3.DefaultObsaLinSync
import app.files.DataStoreRepository
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.runStartUpProvider
import app.testing.startFirebase
import app.testing.stopStartUp
import com.landetia.android.app.AppCore
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteAssetSyncStartTest {
    @get:Rule
    val backend = BackendStub()

    // The remote assets' host (loopback) holds the patterns folder alone.
    private val pattern = ByteArray(900) { it.toByte() }
    private val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/assets/") { exchange ->
            if (!exchange.requestURI.path.startsWith("/assets/patterns/")) return@createContext exchange.sendResponseHeaders(404, -1)
            exchange.responseHeaders.add("Content-Type", "image/webp")
            exchange.responseHeaders.add("Last-Modified", "Tue, 15 Dec 2026 10:00:00 GMT")
            exchange.responseHeaders.add("ETag", "\"1\"")
            exchange.sendResponseHeaders(200, pattern.size.toLong())
            exchange.responseBody.use { it.write(pattern) }
        }
        start()
    }

    @After
    fun stop() {
        stopStartUp()
        System.clearProperty(DefaultObsaLinSync.PROPERTY)
        host.stop(0)
    }

    // The app's start (CoreInitializer after WorkManagerInitializer) runs the "SyncRemoteAssets" task:
    // WorkManager gets the periodic sync by metadata and the one-time sync of the missing assets, whose
    // worker (made by the graph's worker factory) fetches the bundled asset tree's folders from the host.
    @Test
    fun theStartSchedulesTheSyncWhichFetchesAFolder() {
        System.setProperty(DefaultObsaLinSync.PROPERTY, "http://127.0.0.1:${host.address.port}/assets/")
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // The app's own process is named by its package, as on a device (Robolectric leaves it
        // unset), so WorkManager runs the work at once.
        app.applicationInfo.processName = app.packageName
        startFirebase(app)
        runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }
        runStartUpProvider()
        val storage = appGraph().fileRepository.get() as DataStoreRepository
        val workManager = WorkManager.getInstance(app)
        fun work(name: String) = workManager.getWorkInfosForUniqueWork(name).get().singleOrNull()

        // The host lacks the other folders: the one-time work asks to be retried.
        awaitMainLooper(3000) { work("ONE_TIME_SYNC_MISSING_REMOTE_ASSETS")?.let { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } == true }
        assertArrayEquals(pattern, File(storage.directory, "patterns/pattern_01.webp").readBytes())
        assertArrayEquals(pattern, File(storage.directory, "patterns/pattern_33.webp").readBytes())
        val periodic = work("PERIODIC_SYNC_REMOTE_ASSETS_BY_METADATA")!!
        assertEquals(WorkInfo.State.ENQUEUED, periodic.state)
        assertEquals(NetworkType.UNMETERED, periodic.constraints.requiredNetworkType)
        assertEquals(24 * 3600 * 1000L, periodic.periodicityInfo!!.repeatIntervalMillis)
    }
}
