package app.config2

import android.os.Looper
import java.time.Duration
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.splash.SplashNavigationEffect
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
import app.testing.screensNavigator

/** The splash: it checks the onboarding, loads the config, waits for the screen and opens the route (its
 * navigation effect), leaving itself off the back stack. */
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

    /**
     * Starts a splash on a navigator at the splash, with its navigation effect running and a screen
     * that answers each request as it would; gives the requests and the routes left on the back stack.
     */
    private fun splash(): Pair<List<Any?>, List<String?>> {
        val viewModel = AppConfigViewModel(config)
        val navigator = screensNavigator(ApplicationProvider.getApplicationContext(), "splash", "main", "onboarding")
        val requests = mutableListOf<Any?>()
        @Suppress("UNCHECKED_CAST")
        val state = viewModel.stateFlow() as StateFlow<NavigationState>
        viewModel.viewModelScope.launch { state.collect {} }
        viewModel.viewModelScope.launch { SplashNavigationEffect(viewModel, navigator, null).invoke(this) }
        viewModel.viewModelScope.launch {
            // As SplashContent does: the request asks for the permission and starts the logo
            // animation, whose end the screen reports (SplashAnimationFinished).
            viewModel.notifications.collect {
                requests += it
                state.value.onEvent.invoke(AssetList)
            }
        }
        await({ "$requests ${state.value}" }) { navigator.currentDestination?.route != "splash" }
        return requests to navigator.currentBackStack.value.mapNotNull { it.destination.route }
    }

    @Test
    fun firstLaunchGoesToOnboardingAfterTheAnimationThenOnboardedUsersGoHome() {
        assertEquals(listOf(RequestPermissions(true)) to listOf("onboarding"), splash())

        runBlocking { config.markOnboardingPassed() }
        // Past onboarding the animation is skipped, and the config no longer forces the request.
        assertEquals(listOf(RequestPermissions(false)) to listOf("main"), splash())
    }
}
