package analytics

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.backend.BackendStub
import app.onboarding.PromotionScreen
import app.processing.PromotionViewModel
import app.processing.Ready
import app.settings.ProfileViewModel
import app.settings.openSupportCoroutine
import app.testing.amplitudeEventTypes
import app.testing.appGraph
import app.testing.graphViewModel
import app.testing.startFirebase
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import com.landetia.android.app.compose.components.ProvideAnalyticsHandler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Events the screens send under their own names reach Amplitude under the router's. */
@RunWith(RobolectricTestRunner::class)
class ScreenEventsTest {
    @get:Rule
    val backend = BackendStub()

    // The settings' FAQ item (its effect's handler) and the questionnaire's first page shown, on the graph's
    // analytics as MainActivity provides them to its screens.
    @Test
    fun theSettingsFaqAndTheQuestionnairesFirstPageAreReportedByTheRoutersNames() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        // The app starts the Facebook SDK at its start; the graph's sign-in helpers read it.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        val graph = appGraph()
        // The help centre's link then waits for MainActivity to take it; the event is tracked first.
        val profile = graphViewModel(graph, ProfileViewModel::class)
        val faq = CoroutineScope(Dispatchers.Default).launch { profile.openSupportCoroutine() }
        val questionnaire = graphViewModel(graph, PromotionViewModel::class)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host.get().setContent {
            ProvideAnalyticsHandler(graph.analyticsEventHandler.get() as Analytics) {
                (questionnaire.stateFlow().collectAsState().value as? Ready)?.let { PromotionScreen(it, questionnaire.sink) }
            }
        }
        try {
            amplitudeEventTypes(backend) { "settings faq pressed" in it && "onboarding step 1 shown" in it }
        } finally {
            faq.cancel()
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
