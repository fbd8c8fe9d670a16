package app.navigation3

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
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
import app.categories.Template
import app.datatypes.MediaScene
import app.media11.ResourceHolder
import app.navigation.LoginRoute
import app.backend.BackendStub
import app.network.http.BackendSettings
import app.ui4.DialogHost
import app.ui4.LocalSystemUiProvider
import app.onboarding.AnalyzingScreenTest
import app.testing.aReel
import app.testing.awaitMainLooper
import app.testing.awaitStoreUpdates
import app.testing.clearAppConfig
import app.testing.composeRoot
import app.testing.SplashHost
import app.navigation.PremiumPopUpRoute
import kotlinx.coroutines.flow.MutableStateFlow
import splashstate.SplashVisibility
import app.templates.UserTemplatesStore
import app.reels6.ReelsStore
import app.reels6.dataStore
import app.testing.startFirebase
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import navigation.NavGraphConfigurator
import events.ExportViewModel as SettingsShown
import events.MainScreenShown
import events.MyProjectsShown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The dashboard on the app's navigation: its tab bar, the templates tab's categories, and the settings tab once tapped;
 * each tab reports itself shown each time it becomes the shown page, not while it is only composed beside it. The
 * settings' subscription item, signed out, opens the login. The My projects tab lists the user's saved projects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class DashboardTabsTest {
    // The dashboard's subscription check and the settings' calls reach the backend: its stand-in on a free port.
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))
    private val story = MediaScene.createDefault().let { Template(UUID.randomUUID(), UUID.randomUUID(), "Trip", it, templateVersion = 1) }
    private val reel = aReel()

    // The user's projects and the previews' states are the app's files: each case starts and leaves them without projects,
    // and the settings file without the onboarding passed that the dashboard marks.
    @Before
    @After
    fun clear() = runBlocking {
        saved.collectValue { persistentListOf() }
        clearAppConfig()
        app.dataStore.updateData { UserReels.getDefaultInstance() }
        val previews = ResourceHolder(app)
        previews.saveList(previews.firstTemplateList().filter { it.id != story.id.toString() && it.id != reel.id.toString() })
    }

    /** The app's navigation on its dashboard; [events] holds what the screens reported. */
    private inner class Dashboard(val events: MutableList<AnalyticsEvent>) {
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        lateinit var nav: NavHostController
        val splash = MutableStateFlow(SplashVisibility.Showing)
        init {
            host.get().setContent {
                nav = rememberNavController()
                CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) { events += event } }) {
                    // As MainActivity's content: the system UI (the screens' messages) around the navigation host, in the
                    // splash step and the system bars' holders, in the dialog host.
                    DialogHost {
                        SplashHost(splash) {
                            val content: @Composable () -> Unit = { NavHost(nav, "main", builder = NavGraphConfigurator(nav, 0)) }
                            LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, content), currentComposer, 0)
                        }
                    }
                }
            }
        }
        fun nodes() = host.get().window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
        fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
        // On screen: within the window's width (the pager composes the pages beside the shown one too).
        fun shown(vararg texts: String) = texts.all { t ->
            nodes().any { text(it) == t && it.boundsInRoot.left >= 0f && it.boundsInRoot.left < host.get().window.decorView.width }
        }
        val tabs = listOf(R.string.dashboard_tab_templates, R.string.dashboard_tab_my_projects, R.string.dashboard_tab_settings).map(app::getString)
        fun tap(tab: String) = nodes().first { text(it) == tab && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun onDashboard(block: Dashboard.() -> Unit) {
        startFirebase(app)
        // The app starts the Facebook SDK at its start; the graph's sign-in helpers read it.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        val dashboard = Dashboard(mutableListOf())
        try {
            dashboard.block()
        } finally {
            dashboard.host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The My projects tab writes the previews' load infos from the main thread: leave no update behind.
            awaitStoreUpdates(ResourceHolder(app).dataStore)
        }
    }

    @Test
    fun theDashboardShowsTheTemplateCategoriesAndTheSettingsTab() = onDashboard {
        awaitMainLooper(500, Duration.ofMillis(10)) { shown(*tabs.toTypedArray()) }
        assertEquals(listOf<AnalyticsEvent>(MainScreenShown), events)
        // The settings tab tapped shows the profile page; back on the templates tab, the bundled categories.
        val support = app.getString(R.string.settings_item_contact_support)
        assertFalse(shown(support))
        tap(tabs[2])
        awaitMainLooper(500, Duration.ofMillis(10)) { shown(support) && events.size >= 2 }
        tap(tabs[0])
        awaitMainLooper(500, Duration.ofMillis(10)) { shown("Minimal", "Birthday") && events.size >= 3 }
        assertEquals(listOf(MainScreenShown, SettingsShown, MainScreenShown), events)
        // Signed out, the settings' subscription item asks for sign-in first: the profile tab's collector opens the login.
        tap(tabs[2])
        awaitMainLooper(500, Duration.ofMillis(10)) { shown(support) && events.size >= 4 }
        tap(app.getString(R.string.settings_item_subscription))
        awaitMainLooper(500, Duration.ofMillis(10)) { nav.currentBackStackEntry?.destination?.parent?.route == LoginRoute.ROUTE_PATTERN }
        assertEquals(R.string.sign_in_message_sign_in_subscription, nav.getBackStackEntry(LoginRoute.ROUTE_PATTERN).arguments?.getInt("messageSignIn"))
    }

    // Offline (the backend setting points at a closed port), the settings' restore purchase tells the user on the tab.
    @Test
    fun offlineTheSettingsRestoreShowsTheOfflineMessage() {
        System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
        try {
            onDashboard {
                awaitMainLooper(500, Duration.ofMillis(10)) { shown(*tabs.toTypedArray()) }
                tap(tabs[2])
                val restore = app.getString(R.string.settings_item_restore_purchase)
                awaitMainLooper(500, Duration.ofMillis(10)) { shown(restore) }
                tap(restore)
                val offline = app.getString(R.string.settings_error_offline)
                awaitMainLooper(500, Duration.ofMillis(10)) { nodes().any { text(it) == offline } }
            }
        } finally {
            System.clearProperty(BackendSettings.PROPERTY)
        }
    }

    // The dashboard's colour-scheme block follows the splash (SplashScreenKt's SourceCollectJob): once the splash is
    // hidden, the store's subscription check offers an unpaid user the premium pop-up.
    @Test
    fun theSplashHiddenOffersAnUnpaidUserThePremiumPopUp() = onDashboard {
        awaitMainLooper(500, Duration.ofMillis(10)) { shown(*tabs.toTypedArray()) }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertNotEquals(PremiumPopUpRoute.ROUTE_PATTERN, nav.currentDestination?.route)
        splash.value = SplashVisibility.Hidden
        awaitMainLooper(500, Duration.ofMillis(10)) { nav.currentDestination?.route == PremiumPopUpRoute.ROUTE_PATTERN }
    }

    @Test
    fun savedProjectsAreListedOnTheMyProjectsTab() {
        runBlocking {
            saved.collectValue { persistentListOf(story) }
            ReelsStore(app.dataStore).insertReel(reel)
        }
        onDashboard {
            awaitMainLooper(500, Duration.ofMillis(10)) { shown(*tabs.toTypedArray()) }
            tap(tabs[1])
            // The tab lists the saved story and reels project (ProjectsLoader through the graph's ProjectsViewModel) and
            // reports their count.
            awaitMainLooper(500, Duration.ofMillis(10)) { events.any { it is MyProjectsShown } }
            assertEquals(MyProjectsShown(2), events.last())
            assertFalse(shown(app.getString(R.string.my_projects_no_projects_title)))
        }
    }
}
