package app.onboarding

import app.testing.composeRoot
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.di2.AppComponent
import app.di2.ProviderHolder
import app.reels2.ScreenComposable
import androidx.test.core.app.ApplicationProvider
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.startFirebase
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The analyzing destination (ScreenComposable 13): its two view models come from the app's graph. */
@RunWith(RobolectricTestRunner::class)
class AnalyzingScreenTest {

    /** An activity whose component is the app graph's activity component, as MainActivity's is. */
    class Host : ComponentActivity(), GeneratedComponentManager<Any> {
        private val component by lazy { appGraph().let { AppComponent(it, ProviderHolder(it)) } }
        override fun generatedComponent(): Any = component
    }

    @Test
    fun theAnalyzingDestinationShowsTheAnalyzingScreen() {
        // The graph's analytics reach Firebase, which the app starts at its start.
        startFirebase(ApplicationProvider.getApplicationContext())
        // The screen's progress indicator runs for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(Host::class.java).setup()
        val activity = host.get()
        activity.setContent {
            // As MainActivity's content does, an analytics for the screens' trackers.
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                ScreenComposable(NavHostController(activity), 13).invoke(null, null, currentComposer, 0)
            }
        }
        val title = activity.getString(R.string.onboarding_analyzing_title)
        try {
            awaitMainLooper(100, Duration.ofMillis(20)) {
                activity.window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true)
                    ?.any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(title) } == true } == true
            }
        } finally {
            // The animation's pending frame must run before the test ends: a frame dropped with the
            // looper's reset leaves the main thread's Choreographer waiting on it, and later tests' Compose no frames.
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            ShadowChoreographer.setPaused(false)
        }
    }
}
