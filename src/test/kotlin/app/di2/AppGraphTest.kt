package app.di2

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigViewModel
import app.config2.RequestPermissions
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The application's component graph: AppCore makes it, and the screens' view models come from it. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    // The settings file is the process's: another test's start may have cleared the first launch there.
    @Before
    @After
    fun clear() = runBlocking<Unit> { AppConfigDataStore(ApplicationProvider.getApplicationContext()).edit { it.remove(AppConfigPreferences.isFirstLaunchKey) } }

    @Test
    fun theSplashViewModelComesFromTheAppGraphOnTheAppSettings() {
        val graph = appGraph()
        val viewModel = graphViewModel(graph, AppConfigViewModel::class)
        val signals = mutableListOf<Any?>()
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.notifications.collect { signals += it } }
        awaitMainLooper(1000, Duration.ofMillis(20)) { signals.isNotEmpty() }

        // A fresh install: the splash's config load finds the first launch in the app's settings
        // and clears it there, as the graph's shared settings repository then reads; that one
        // repository still knows this launch as the first (the start's launch report reads it).
        assertEquals(RequestPermissions(true), signals.first())
        val shared = graph.appConfigRepository.get() as AppConfigRepository
        assertTrue(runBlocking { shared.isEnabled() })
        assertFalse(runBlocking { shared.load() })
    }
}
