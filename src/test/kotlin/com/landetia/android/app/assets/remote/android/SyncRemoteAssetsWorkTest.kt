package com.landetia.android.app.assets.remote.android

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
import app.download3.AssetSync
import app.testing.AssetHost
import app.testing.ListedFolders
import app.testing.graphAssetSync
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.Preferences
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The remote assets' sync worker against the remote assets' host (a loopback host): when a path of the missing assets
 * fails, it reports what is left and asks to be retried, leaving the config unsynced; the periodic sync by metadata
 * fetches again only what changed on the host and marks the config synced.
 */
@RunWith(RobolectricTestRunner::class)
class SyncRemoteAssetsWorkTest {
    @get:Rule
    val backend = BackendStub()

    private val font = ByteArray(1200) { it.toByte() }
    private val host = AssetHost().apply { put("fonts/a.ttf", font, "\"1\"") }
    private val scope = CoroutineScope(Dispatchers.Default)
    private val events = mutableListOf<AnalyticsEvent>()
    private val analytics = object : Analytics {
        override fun track(event: AnalyticsEvent) {
            events.add(event)
        }
    }
    private lateinit var config: RemoteAssetsConfig
    private lateinit var before: Preferences

    // The settings file is the process's: what earlier runs left is read first, and put back after.
    @Before
    fun readConfig() = runBlocking {
        config = RemoteAssetsConfig(ApplicationProvider.getApplicationContext())
        before = config.store.dataStore.data.first()
    }

    @After
    fun stop() {
        runBlocking { config.store.dataStore.updateData { before } }
        System.clearProperty(DefaultObsaLinSync.PROPERTY)
        host.server.stop(0)
        scope.cancel()
    }

    // The worker as WorkManager runs it, with the input that AssetSyncScheduler gives its work (mode 1: the missing
    // assets, the one-time work; mode 2: by metadata, the periodic work).
    private suspend fun runWork(sync: AssetSync, mode: Int): ListenableWorker.Result {
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("SYNC_WORK_MODE" to mode, "SYNC_WORK_STOP_WHEN_NO_INTERNET" to false), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.Default, WorkManagerTaskExecutor(Runnable::run),
            DefaultWorkerFactory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        return SyncRemoteAssetsWork(ApplicationProvider.getApplicationContext(), params, sync, analytics, MultiRoleWrapper(config)).doWork()
    }

    @Test
    fun aPathThatFailsIsReportedAndTheWorkRetried() = runBlocking {
        // The fonts folder's paths; the others hold none.
        val (storage, sync) = graphAssetSync(host, ListedFolders { listOf("fonts/a.ttf", "fonts/gone.ttf") }, scope)

        val result = runWork(sync, 1)

        assertEquals(ListenableWorker.Result.retry(), result)
        assertArrayEquals(font, File(storage.directory, "fonts/a.ttf").readBytes())
        val failed = events.single() as Failed
        assertEquals(listOf(1, listOf("FONTS")), listOf(failed.remainingMedia, failed.mediaTypes))
        val after = config.store.dataStore.data.first()
        assertEquals((before[failedRuns] ?: 0) + 1, after[failedRuns])
        assertEquals(after[failedRuns], failed.attempt)
        assertEquals(before[lastSynced], after[lastSynced])
    }

    @Test
    fun thePeriodicWorkFetchesAgainOnlyWhatChanged() = runBlocking {
        host.put("fonts/b.ttf", ByteArray(700) { 7 }, "\"1\"")
        val (storage, sync) = graphAssetSync(host, ListedFolders { host.bytes.keys }, scope)
        assertEquals(ListenableWorker.Result.success(), runWork(sync, 2))

        host.put("fonts/b.ttf", ByteArray(900) { 9 }, "\"2\"")
        host.fetched.clear()
        val startedAt = System.currentTimeMillis()

        assertEquals(ListenableWorker.Result.success(), runWork(sync, 2))
        assertEquals(listOf("fonts/b.ttf"), host.fetched.toList())
        for ((path, body) in host.bytes) assertArrayEquals(body, File(storage.directory, path).readBytes())
        val after = config.store.dataStore.data.first()
        assertEquals(0, after[failedRuns])
        assertTrue(after[lastSynced]!! >= startedAt)
    }

    private val failedRuns = intPreferencesKey("failed_runs")
    private val lastSynced = longPreferencesKey("last_synced")
}
