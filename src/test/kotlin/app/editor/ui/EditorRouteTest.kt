package app.editor.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.ScreenContext2
import app.analytics.events2.TemplateShown
import app.media11.ResourceHolder
import app.navigation.ChooseAuthRoute
import app.navigation.EditorContext
import app.navigation.EditorRoute
import app.onboarding.AnalyzingScreenTest
import app.templates.UserTemplatesStore
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import navigation.NavGraphConfigurator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The editor's route on the app's navigation: the graph's view model opens the route's template and
 * reports it shown from the route's context; back asks to close: Save stores the story and leaves the editor, Exit leaves it unsaved.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class EditorRouteTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))

    @After
    fun clear() = runBlocking { saved.collectValue { persistentListOf() } }

    @Test
    fun theEditorRouteShowsTheTemplateAndBackClosesItSavedOrNot() {
        startFirebase(app)
        val events = mutableListOf<AnalyticsEvent>()
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        lateinit var nav: NavHostController
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) { events += event } }) {
                NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0))
            }
        }
        val dialog = { ShadowDialog.getLatestDialog()?.window?.decorView?.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        val text = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute("0c7b9f3e-5d2a-4e1b-8f60-2a9d4c1e7b02", EditorContext.MyProjects).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { events.any { it is TemplateShown } }
            val shown = events.filterIsInstance<TemplateShown>().single()
            assertEquals(ScreenContext2.MyProjects, shown.context)

            host.get().onBackPressedDispatcher.onBackPressed()
            val save = host.get().getString(R.string.exit_dialog_save_action)
            awaitMainLooper(200, Duration.ofMillis(20)) { dialog().any { text(it) == save } }
            dialog().first { text(it) == save }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            assertEquals(listOf(UUID.fromString("0c7b9f3e-5d2a-4e1b-8f60-2a9d4c1e7b02")), runBlocking { saved.fetchAll() }.map { it.id })

            // A blank story left through Exit is not stored.
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { events.filterIsInstance<TemplateShown>().size == 2 }
            host.get().onBackPressedDispatcher.onBackPressed()
            val exit = host.get().getString(R.string.exit_dialog_exit_action)
            awaitMainLooper(200, Duration.ofMillis(20)) { dialog().any { text(it) == exit } }
            dialog().first { text(it) == exit }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            assertEquals(1, runBlocking { saved.fetchAll() }.size)
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
