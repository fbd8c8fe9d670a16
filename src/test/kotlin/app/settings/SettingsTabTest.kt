package app.settings

import app.testing.composeRoot
import app.network.http.BackendSettings
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.semantics.SemanticsActions
import app.intent.SupportEmailSender
import app.browser.BrowserManager
import events.channel.Session
import events.channel.IntentResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import androidx.compose.ui.semantics.Role
import app.analytics.events2.ScreenContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.social.SocialProvider
import app.social.User
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The profile tab as the dashboard shows it: the graph's view model and showStateFlow over its state. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsTabTest {

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun theTabShowsTheUserOpensSupportMailLogsOutAndSignsInFromTheCard() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        // The app starts the Facebook SDK at its start; the graph's sign-in helpers read it.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        val graph = appGraph()
        runBlocking { (graph.userRepository.get() as UserDataRepository).updateUser(User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Email)) }
        val viewModel = graphViewModel(graph, ProfileViewModel::class)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host.get().setContent {
            val state = viewModel.stateFlow().collectAsState()
            showStateFlow(state.value as SettingsState, Modifier, viewModel.sink, PaddingValues())
        }
        fun nodes(text: String) = host.get().window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
            .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        fun tap(text: String) = nodes(text).first().config[SemanticsActions.OnClick].action!!.invoke()
        fun shown(text: String) = nodes(text).isNotEmpty()
        // Taps an item whose launch comes out of [source]; an app registered for [action] on [scheme] takes it,
        // as MainActivity runs the launches of its intent sources.
        fun tapAndStart(item: Int, source: IntentResults, handler: ComponentName, action: String, scheme: String): Intent {
            shadowOf(app.packageManager).addActivityIfNotPresent(handler)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                handler, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
            val launch = CoroutineScope(Dispatchers.Default).async { source.intents().first() }
            tap(app.getString(item))
            awaitMainLooper(500, Duration.ofMillis(10)) { launch.isCompleted }
            runBlocking { (launch.getCompleted() as Session).execute(host.get()) }
            return shadowOf(host.get()).nextStartedActivity
        }
        try {
            // Billing answers unpaid, so the subscription is still offered.
            val offer = app.getString(R.string.settings_item_subscription)
            // The account card shows the user's name and how they signed in.
            val signedInWith = app.getString(R.string.settings_signed_in_with, "email")
            awaitMainLooper(500, Duration.ofMillis(10)) { shown("ann") && shown(signedInWith) && shown(offer) }

            // Tapping contact support opens the e-mail app: the launch comes out of the graph's e-mail sender.
            val mail = tapAndStart(R.string.settings_item_contact_support, graph.supportEmailSender.get() as SupportEmailSender,
                ComponentName("mail.example", "mail.example.Compose"), Intent.ACTION_SENDTO, "mailto")
            assertEquals(Intent.ACTION_SENDTO, mail.action)

            // A link opens through the app's browser helper: the privacy item, the privacy page.
            val link = tapAndStart(R.string.settings_item_privacy_policy, graph.browserManager.get() as BrowserManager,
                ComponentName("browser.example", "browser.example.View"), Intent.ACTION_VIEW, "https")
            assertEquals(listOf("site.example", "/privacy/"), listOf(link.data?.host, link.data?.path))

            // Log out from the tab: the signed-in user is forgotten and no longer shown.
            tap(app.getString(R.string.settings_item_log_out))
            awaitMainLooper(500, Duration.ofMillis(10)) { !shown("ann") }
            assertEquals(null, runBlocking { UserDataSource(app).localStore.get() })

            // Signed out, the account card's button asks for the sign-in from the settings (the tab opens the login).
            val signIn = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
            host.get().window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(true)
                .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(500, Duration.ofMillis(10)) { signIn.isCompleted }
            assertEquals(SignIn(null, ScreenContext.Settings), signIn.getCompleted())
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            runBlocking { UserDataSource(app).clear() }
        }
    }

    // Restoring offline tells the user and tries no sync: the connection check fails (the backend
    // setting points at a closed port), and the loading opened for the restore is closed again.
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aRestoreOfflineTellsTheUser() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
        val scope = CoroutineScope(Dispatchers.Default)
        try {
            val viewModel = graphViewModel(appGraph(), ProfileViewModel::class)
            val commands = scope.async { viewModel.commands.take(3).toList() }
            // The store runs while its state is collected, as the screen does.
            scope.launch(Dispatchers.Main) { viewModel.stateFlow().collect {} }
            viewModel.sink.invoke(ExportInstagramError)
            awaitMainLooper(500, Duration.ofMillis(10)) { commands.isCompleted }
            assertEquals(listOf(SettingsOpened, SettingsOffline, SettingsClosed), commands.getCompleted())
        } finally {
            System.clearProperty(BackendSettings.PROPERTY)
            scope.cancel()
        }
    }
}
