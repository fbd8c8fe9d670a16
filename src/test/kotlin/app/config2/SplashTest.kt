package app.config2

import android.os.Looper
import java.time.Duration
import androidx.lifecycle.viewModelScope
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import appconfig.AppConfigStore
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The splash: it checks the onboarding, loads the config, asks the screen for notifications and opens the route once the screen's animation ends. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    // A settings file of its own, so the flags this test sets reach no other test.
    private val file = File.createTempFile("splash", ".preferences_pb").also { it.delete() }
    private val store = object : AppConfigStore, DataStore<Preferences> by PreferenceDataStoreFactory.create(produceFile = { file }) {}
    private val config = AppConfigRepository(AppConfigPreferences(store))

    private fun await(info: () -> Any? = { null }, done: () -> Boolean) {
        // The splash's waits run on the main looper's clock, which each round moves on; the
        // settings file is read on another thread.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: ${info()}")
    }

    /** Starts a splash whose screen answers each request as SplashContent does; gives the signals it got. */
    private fun splash(): List<Any?> {
        val viewModel = AppConfigViewModel(config)
        val signals = mutableListOf<Any?>()
        @Suppress("UNCHECKED_CAST")
        val state = viewModel.stateFlow() as StateFlow<NavigationState>
        viewModel.viewModelScope.launch { state.collect {} }
        // The request asks for the permission and starts the logo animation, whose end the screen
        // reports; the route comes out of the navigation's own signals.
        viewModel.viewModelScope.launch { viewModel.notifications.collect { signals += it; state.value.onEvent.invoke(AssetList) } }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
        await({ "$signals ${state.value}" }) { signals.lastOrNull() is PermissionListener }
        return signals
    }

    @Test
    fun firstLaunchGoesToOnboardingAfterTheAnimationThenOnboardedUsersGoHome() {
        assertEquals(listOf(RequestPermissions(true), OnboardingDestination), splash())

        runBlocking { config.markOnboardingPassed() }
        // Past onboarding the animation is skipped, and the config no longer forces the request.
        assertEquals(listOf(RequestPermissions(false), HomeDestination), splash())
    }
}
