package app.di2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigViewModel
import app.config2.RequestPermissions
import app.testing.awaitMainLooper
import appconfig.AppConfigRepository
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The application's component graph: AppCore makes it, and the screens' view models come from it. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun theSplashViewModelComesFromTheAppGraphOnTheAppSettings() {
        // The graph as the retained component finds it: the application's entry point.
        val graph = EntryPoints.get(ApplicationProvider.getApplicationContext<Application>(), InsetState::class.java) as AppComponent2
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The view-model factory as MainActivity makes it: the activity component's known keys and
        // the view-model component over the graph and a retained component.
        val component = AppComponent(graph, ProviderHolder(graph))
        val factory = HiltViewModelFactory(
            component.buildKnownClassNames(),
            activity.defaultViewModelProviderFactory,
            ViewModelComponentFactory(component.container, component.module),
        )
        val viewModel = ViewModelProvider.create(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)[AppConfigViewModel::class]

        val signals = mutableListOf<Any?>()
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.notifications.collect { signals += it } }
        awaitMainLooper(1000, Duration.ofMillis(20)) { signals.isNotEmpty() }

        // A fresh install: the splash's config load finds the first launch in the app's settings
        // and clears it there, as the graph's shared settings repository then reads.
        assertEquals(RequestPermissions(true), signals.first())
        assertFalse(runBlocking { (graph.appConfigRepository.get() as AppConfigRepository).load() })
    }
}
