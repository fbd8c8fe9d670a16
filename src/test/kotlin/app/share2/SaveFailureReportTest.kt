package app.share2

import org.junit.Before
import app.testing.plantDebugLog
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import app.share.ShareException
import app.share.ShareableContent
import app.testing.appGraph
import app.testing.startFirebase
import arrow.core.Either
import com.google.firebase.FirebaseApp
import com.landetia.android.app.AppCore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.FileNotFoundException

/** A failure the app reports (the graph's share handler saving to the gallery) reaches its log and Crashlytics' store. */
@RunWith(RobolectricTestRunner::class)
class SaveFailureReportTest {
    // The app's log goes through Napier; its debug tree is planted as the app's start plants it.
    @Before
    fun plantLog() = plantDebugLog()

    @Test
    fun aFailedSaveIsLoggedAndRecordedOnCrashlytics() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val handler = appGraph().shareHandler.get() as ShareHandler
        val missing = File("/nonexistent/export-${System.nanoTime()}.png")

        val result = runBlocking { handler.saveToCameraRoll(ShareableContent(missing.toURI().toString(), "image/png", false, missing)) }

        assertTrue(((result as Either.Left).value as ShareException).throwable is FileNotFoundException)
        // The debug tree cuts a line over 4,000 characters (this stack trace) into several, as on a device.
        val logged = ShadowLog.getLogsForTag("ErrorReporter")
        assertEquals(listOf(Log.ERROR), logged.map { it.type }.distinct())
        assertTrue(logged.joinToString("\n") { it.msg }.startsWith("Failed to save to camera roll\n" + FileNotFoundException::class.java.name))
        // Crashlytics keeps the non-fatal in its open session, under the files of the context Firebase started with.
        val store = File(FirebaseApp.getInstance().applicationContext.filesDir, ".crashlytics.v3")
        val recorded = { store.walkTopDown().any { it.isFile && it.name.startsWith("event") && missing.path in it.readText() } }
        val end = System.currentTimeMillis() + 10_000
        while (!recorded() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(recorded())
    }
}
