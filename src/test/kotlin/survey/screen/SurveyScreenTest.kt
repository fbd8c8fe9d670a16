package survey.screen

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.browser.BrowserManager
import app.counter.SurveyDataHolder
import app.counter.SurveyDataSource
import app.survey.stats.SurveyId
import app.survey.stats.SurveyStats
import com.landetia.android.app.AppCore
import events.channel.Session
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SurveyScreenTest {
    @After
    fun resetMain() = Dispatchers.resetMain()

    @Test
    fun takingTheSurveyOpensItsLinkAndCountsIt() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val dataSource = SurveyDataSource(app, Json)
        val tracked = mutableListOf<AnalyticsEvent>()
        val browser = BrowserManager()
        val link = "https://survey.example/take?from=app"
        // The survey route's arguments, as the navigation graph passes them.
        val arguments = SavedStateHandle(
            mapOf("url" to URLEncoder.encode(link, "utf-8"), "survey" to SurveyId.ImproveLift2.ordinal.toString())
        )
        val viewModel = SurveyViewModel(
            arguments, browser, object : Analytics { override fun track(event: AnalyticsEvent) { tracked += event } },
            SurveyDataHolder(dataSource),
        )

        // The pop-up comes up with its survey and link, and counts as shown.
        val state = viewModel.state.value as SurveyState
        assertEquals(link, state.url)
        assertEquals(SurveyId.ImproveLift2, state.survey)

        state.sink(SurveyContinueClicked)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        (browser.intents().first() as Session).execute(activity)
        assertEquals(Uri.parse(link), shadowOf(activity).nextStartedActivity.data)

        assertEquals(SurveyStats(1, 0, 1), dataSource.counterStore.first()!![SurveyId.ImproveLift2])
        assertEquals(2, tracked.size)
    }
}
