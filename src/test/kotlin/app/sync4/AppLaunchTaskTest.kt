package app.sync4

import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.testing.amplitudeEvents
import app.testing.type
import app.testing.appGraph
import app.testing.runStartUpProvider
import app.testing.startFirebase
import app.testing.stopStartUp
import androidx.datastore.preferences.core.edit
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start's "AppLaunch" task reports the launch to Amplitude: the app's first, or a later session's start. */
@RunWith(RobolectricTestRunner::class)
class AppLaunchTaskTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()

    // The settings file is the process's: each case starts as a new install and leaves it so.
    @Before
    fun clear() = runBlocking<Unit> { AppConfigDataStore(app).edit { it.remove(AppConfigPreferences.isFirstLaunchKey) } }

    @After
    fun stop() {
        stopStartUp()
        clear()
    }

    private fun eventsOfTheStart(): List<String> {
        startFirebase(app)
        runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }
        runStartUpProvider()
        return amplitudeEvents(backend) { sent -> sent.any { it.type == "launch first time" || it.type == "session start" } }.map { it.type }
    }

    // A new install's start: the splash's first-launch load, run meanwhile, does not turn it into a later session.
    @Test
    fun theFirstStartIsReportedAsTheFirstLaunch() {
        runBlocking { (appGraph().appConfigRepository.get() as AppConfigRepository).load() }
        val types = eventsOfTheStart()
        assertFalse("session start" in types)
    }

    // The splash of an earlier launch cleared the stored first-launch flag.
    @Test
    fun aLaterStartIsReportedAsASessionStart() {
        runBlocking { (appGraph().appConfigRepository.get() as AppConfigRepository).preferences.firstLaunch.set(false) }
        val types = eventsOfTheStart()
        assertFalse("launch first time" in types)
    }
}
