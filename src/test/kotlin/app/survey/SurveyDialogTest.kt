package app.survey

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.browser.BrowserManager
import app.navigation.ChooseAuthRoute
import app.onboarding.AnalyzingScreenTest
import app.survey.stats.SurveyId
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import events.channel.Session
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavGraphConfigurator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The survey pop-up on the app's navigation: its dialog route shows the card; Start opens the survey's link and leaves. */
@RunWith(RobolectricTestRunner::class)
class SurveyDialogTest {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun startOpensTheSurveyLinkAndClosesTheDialog() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        lateinit var nav: NavHostController
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0))
            }
        }
        // A browser that takes https links, as MainActivity starts the browser helper's launches.
        val browserApp = ComponentName("browser.example", "browser.example.Open")
        shadowOf(app.packageManager).addActivityIfNotPresent(browserApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(browserApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        val launch = CoroutineScope(Dispatchers.Default).async { (appGraph().browserManager.get() as BrowserManager).intents().first() }
        val link = "https://survey.example/take?from=app"
        val start = app.getString(R.string.survey_start_button)
        val startButton = {
            ShadowDialog.getLatestDialog()?.window?.decorView?.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == start } == true }
        }
        try {
            awaitMainLooper(300) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate("survey/${SurveyId.ImproveLift2.ordinal}/${URLEncoder.encode(link, "utf-8")}")
            awaitMainLooper(300) { startButton() != null }
            startButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300) { launch.isCompleted }
            runBlocking { (launch.getCompleted() as Session).execute(host.get()) }
            assertEquals(Uri.parse(link), shadowOf(host.get()).nextStartedActivity.data)
            awaitMainLooper(300) { nav.currentDestination?.route == ChooseAuthRoute.route }
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
