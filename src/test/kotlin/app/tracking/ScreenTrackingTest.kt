/*
 * Builds a plain activity under Robolectric and gives it Compose content that hands a recording
 * Analytics to the screens and hosts the app's navigation graph from the "onboarding" route. It
 * then works off the main looper until an event arrives and checks the tracked screen names.
 */
package app.tracking

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.ScreenViewed
import app.testing.awaitMainLooper
import com.landetia.android.app.compose.components.ProvideAnalyticsHandler
import navigation.NavGraphConfigurator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A destination reports its screen view to the analytics the app gives its screens: the onboarding start on the app's graph. */
@RunWith(RobolectricTestRunner::class)
class ScreenTrackingTest {
    @Test
    fun theOnboardingStartReportsItsScreenViewOnceShown() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val tracked = mutableListOf<AnalyticsEvent>()
        // Records every event in arrival order, so duplicates or other event kinds stay visible to
        // the assertion.
        val analytics = object : Analytics { override fun track(event: AnalyticsEvent) { tracked += event } }
        activity.setContent {
            ProvideAnalyticsHandler(analytics) {
                val navigator = rememberNavController()
                NavHost(navigator, "onboarding", builder = NavGraphConfigurator(navigator, 0))
            }
        }
        // Composition and the first destination run on the main looper, so nothing is tracked
        // until it is idled: up to 100 rounds, 10 ms apart, then AssertionError "timed out".
        awaitMainLooper(100) { tracked.isNotEmpty() }
        // The whole list must be exactly one ScreenViewed for "ChooseAuth" when the wait ends; any
        // other event kind fails the cast.
        assertEquals(listOf("ChooseAuth"), tracked.map { (it as ScreenViewed).screen })
    }
}
