package com.landetia.android.app.assets.remote.android

import android.app.Application
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.DefaultWorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.Failed
import app.backend.BackendStub
import app.coroutine3.RemoteAssetsConfig
import app.download3.DefaultObsaLinSync
import app.injection.MultiRoleWrapper
import app.testing.ListedFolders
import app.testing.graphAssetSync
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The remote assets' sync worker runs the sync of the missing assets against the remote assets' host (a loopback
 * host); when a path fails it reports what is left and asks to be retried, leaving the config unsynced.
 */
@RunWith(RobolectricTestRunner::class)
class SyncRemoteAssetsWorkTest {
    @get:Rule
    val backend = BackendStub()

    private val font = ByteArray(1200) { it.toByte() }
    private val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/assets/") { exchange ->
            if (exchange.requestURI.path != "/assets/fonts/a.ttf") return@createContext exchange.sendResponseHeaders(404, -1)
            exchange.responseHeaders.add("Content-Type", "font/ttf")
            exchange.responseHeaders.add("Last-Modified", "Tue, 15 Dec 2026 10:00:00 GMT")
            exchange.responseHeaders.add("ETag", "\"1\"")
            exchange.sendResponseHeaders(200, font.size.toLong())
            exchange.responseBody.use { it.write(font) }
        }
        start()
    }
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun stop() {
        System.clearProperty(DefaultObsaLinSync.PROPERTY)
        host.stop(0)
        scope.cancel()
    }

    @Test
    fun aPathThatFailsIsReportedAndTheWorkRetried() = runBlocking {
        val (storage, sync) = graphAssetSync(host, folders, scope)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val events = mutableListOf<AnalyticsEvent>()
        val analytics = object : Analytics {
            override fun track(event: AnalyticsEvent) {
                events.add(event)
            }
        }
        val config = RemoteAssetsConfig(app)
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("SYNC_WORK_MODE" to 1), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Runnable::run, Dispatchers.Default, WorkManagerTaskExecutor(Runnable::run), DefaultWorkerFactory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )

        // The settings file is the process's: what earlier runs left is read first.
        val before = config.store.dataStore.data.first()

        val result = SyncRemoteAssetsWork(app, params, sync, analytics, MultiRoleWrapper(config)).doWork()

        assertEquals(ListenableWorker.Result.retry(), result)
        assertArrayEquals(font, File(storage.directory, "fonts/a.ttf").readBytes())
        val failed = events.single() as Failed
        assertEquals(listOf(1, listOf("FONTS")), listOf(failed.remainingMedia, failed.mediaTypes))
        val after = config.store.dataStore.data.first()
        assertEquals((before[failedRuns] ?: 0) + 1, after[failedRuns])
        assertEquals(after[failedRuns], failed.attempt)
        assertEquals(before[longPreferencesKey("last_synced")], after[longPreferencesKey("last_synced")])
    }

    private val failedRuns = intPreferencesKey("failed_runs")

    // The fonts folder's paths; the others hold none.
    private val folders = ListedFolders { listOf("fonts/a.ttf", "fonts/gone.ttf") }
}
