package com.landetia.android.app.initializers

import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.subscriptions.SubscriptionsManager
import app.testing.appGraph
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import kotlinx.coroutines.runBlocking
import app.testing.awaitMainLooper
import app.testing.runStartUpProvider
import app.testing.stopStartUp
import app.logging.Logger2
import com.google.firebase.FirebaseApp
import java.io.File
import org.junit.Assert.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.After
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartUpTasksTest {
    @get:Rule
    val backend = BackendStub()

    // The app's start (the manifest's androidx.startup provider, CoreInitializer) runs the graph's
    // start-up tasks: the "SubscriptionsManager" one serves the subscriptions' sync queue that a
    // restore waits on.
    // The app's start leaves nothing running for the next test.
    @After
    fun stop() = stopStartUp()

    @Test
    fun theStartsSubscriptionsTaskServesTheSyncARestoreWaitsOn() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // Robolectric creates no content provider by itself: the test starts Firebase, then the
        // start-up provider, as Android does when the process starts.
        startFirebase(app)
        // A device the backend stand-in knows, as the subscriptions' sync needs.
        runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }
        runStartUpProvider()
        val manager = appGraph().subscriptionManager.get() as SubscriptionsManager
        // A restore's wait, off the main thread, whose looper runs meanwhile.
        val synced = CoroutineScope(Dispatchers.IO).async { manager.throttle.await() }
        awaitMainLooper(2000) { synced.isCompleted }
        runBlocking { synced.await() }
    }

    // The start's logger (LoggerInitializer) plants Crashlytics' tree beside the debug one: a warning
    // the app logs lands in Crashlytics' log of the open session.
    @Test
    fun aWarningTheAppLogsAfterTheStartReachesCrashlyticsLog() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        runStartUpProvider()
        val warning = "No frame yet ${System.nanoTime()}"
        Logger2.warn(warning, "StartUpTasksTest")
        val store = File(FirebaseApp.getInstance().applicationContext.filesDir, ".crashlytics.v3")
        val logged = { store.walkTopDown().any { it.isFile && "[StartUpTasksTest]: $warning" in it.readText(Charsets.ISO_8859_1) } }
        val end = System.currentTimeMillis() + 10_000
        while (!logged() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(logged())
    }
}
