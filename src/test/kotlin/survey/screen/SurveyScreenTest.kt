/*
 * Drives SurveyViewModel with the Robolectric application's SurveyDataSource, a BrowserManager and
 * an Analytics that records every event, then checks the state, events, analytics and stored
 * counters. The route's arguments go in through a SavedStateHandle, and the first SurveyState
 * carries the decoded url and the survey. User actions enter through the state's sink. Taking the
 * survey makes BrowserManager emit a Session, which is executed against an activity to start the
 * link. Counters reach dataSource.counterStore asynchronously, so the tests wait on that flow with
 * a timeout instead of reading it once.
 */
package survey.screen

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.PopupPressed2
import app.analytics.events2.SurveyPopupClosed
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SurveyScreenTest {
    /**
     * Each test replaces Dispatchers.Main, so Main is restored after every test and does not leak
     * into other tests.
     */
    @After
    fun resetMain() = Dispatchers.resetMain()

    @Test
    fun takingTheSurveyOpensItsLinkAndCountsIt() = runBlocking {
        // The unconfined test dispatcher runs coroutines the view model starts on Main right away,
        // on the calling thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val dataSource = SurveyDataSource(app, Json)
        // A thread-safe list, because the state is collected on Dispatchers.Default while the test
        // thread reads the list.
        val tracked = java.util.concurrent.CopyOnWriteArrayList<AnalyticsEvent>()
        val browser = BrowserManager()
        // The link holds '?' and '=' and is URL-encoded into the url argument, so state.url
        // matching the plain link shows the view model decodes it; the survey argument is the
        // enum's ordinal as text.
        val link = "https://survey.example/take?from=app"
        // The survey route's arguments, as the navigation graph passes them.
        val arguments = SavedStateHandle(
            mapOf("url" to URLEncoder.encode(link, "utf-8"), "survey" to SurveyId.ImproveLift2.ordinal.toString())
        )
        val viewModel = SurveyViewModel(
            arguments, browser, object : Analytics { override fun track(event: AnalyticsEvent) { tracked += event } },
            SurveyDataHolder(dataSource),
        )

        // The pop-up comes up with its survey and link, and counts as shown; the screen collects
        // the state while it is up.
        val state = viewModel.stateFlow().value as SurveyState
        assertEquals(link, state.url)
        assertEquals(SurveyId.ImproveLift2, state.survey)
        // The collector is launched on Dispatchers.Default so that collect, which never returns,
        // does not block runBlocking's thread. It is cancelled at the end, because runBlocking
        // waits for its children and would otherwise never return.
        val screen = launch(Dispatchers.Default) { viewModel.stateFlow().collect {} }

        // Continuing is what makes BrowserManager emit the Session read below.
        state.sink(SurveyContinueClicked)
        // The activity the Session runs against; Robolectric records what it starts.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A browser that takes https links.
        val browserApp = ComponentName("browser.example", "browser.example.Open")
        // An activity is registered that answers ACTION_VIEW for https, so the view intent has an
        // activity to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(browserApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(browserApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        // The first emission of intents() is cast to Session and executed; the timeout bounds the
        // wait to 10 s if nothing comes.
        withTimeout(10_000) { (browser.intents().first() as Session).execute(activity) }
        // The started intent's data must be the decoded link, not the encoded argument.
        assertEquals(Uri.parse(link), shadowOf(activity).nextStartedActivity.data)
        assertTrue(tracked.contains(PopupPressed2(SurveyId.ImproveLift2)))

        // The counters are written after the click, so the test waits for the first stored value
        // that shows this survey's expected stats; the stored map may be null, hence it?.
        val counted = withTimeout(10_000) {
            dataSource.counterStore.first { it?.get(SurveyId.ImproveLift2) == SurveyStats(1, 0, 1) }
        }
        // Across the two tests, the first field is 1 in both, the second rises when the pop-up is
        // dismissed, and the third rises when the survey is taken.
        assertEquals(SurveyStats(1, 0, 1), counted!![SurveyId.ImproveLift2])
        screen.cancel()
    }

    @Test
    fun dismissingCountsTheSurveyClosedAndAPopUpWithoutASurveyClosesAtOnce() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val dataSource = SurveyDataSource(app, Json)
        val tracked = java.util.concurrent.CopyOnWriteArrayList<AnalyticsEvent>()
        val analytics = object : Analytics { override fun track(event: AnalyticsEvent) { tracked += event } }
        // Each view model gets its own BrowserManager, but all share the data source and
        // analytics, so counts from the first part are still in the store for the second part.
        fun open(arguments: Map<String, String>) =
            SurveyViewModel(SavedStateHandle(arguments), BrowserManager(), analytics, SurveyDataHolder(dataSource))

        // Shown, then dismissed: counted as shown and closed, and the pop-up is told to close.
        val viewModel = open(mapOf("url" to "https%3A%2F%2Fsurvey.example", "survey" to SurveyId.ImproveLift2.ordinal.toString()))
        val screen = launch(Dispatchers.Default) { viewModel.stateFlow().collect {} }
        (viewModel.stateFlow().value as SurveyState).sink(SurveyDismissed)
        // Dismissal emits CollectFloatContinuationB on events. The same value is expected below
        // when no survey is given, so both ways of closing end in this one event.
        assertEquals(CollectFloatContinuationB, withTimeout(10_000) { viewModel.events.first() })
        assertTrue(tracked.contains(SurveyPopupClosed(SurveyId.ImproveLift2)))
        // (1, 1, 0): shown once and closed once, and not taken.
        val counted = withTimeout(10_000) { dataSource.counterStore.first { it?.get(SurveyId.ImproveLift2) == SurveyStats(1, 1, 0) } }
        assertEquals(SurveyStats(1, 1, 0), counted!![SurveyId.ImproveLift2])
        screen.cancel()

        // No survey among the arguments: the pop-up closes as it comes up, and nothing is counted.
        val empty = open(mapOf("url" to "https%3A%2F%2Fsurvey.example"))
        val emptyScreen = launch(Dispatchers.Default) { empty.stateFlow().collect {} }
        // With no survey argument, the event arrives as soon as the state is collected, without
        // any user action.
        assertEquals(CollectFloatContinuationB, withTimeout(10_000) { empty.events.first() })
        // The store still holds exactly the value counted in the first part, so the pop-up without
        // a survey wrote nothing.
        assertEquals(counted, dataSource.counterStore.first())
        emptyScreen.cancel()
    }
}
