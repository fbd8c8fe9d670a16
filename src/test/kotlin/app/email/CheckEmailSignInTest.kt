package app.email

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.EmailSignUp
import app.analytics.events2.MethodSuccess
import app.analytics.events2.ScreenContext
import app.analytics.events2.ShareMethod
import app.analytics.events2.SignUpMethod
import app.authflow.DeeplinkAuthHandler
import app.auth.AppsFlyerTracker
import app.auth.Email
import app.auth.sendEffect
import app.assets4.DeviceInfoProvider
import app.backend.BackendStub
import app.backend.UserInfoClient
import app.backend.registerDevice
import app.coroutine.flow.AuthStateManager
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.facebook.auth.StepSource
import app.facebook.auth.UserStateHolder
import app.intent.IntentLauncher
import app.intent.SupportEmailSender
import app.navigation.CongratsRoute
import app.navigation.FailureRoute
import app.navigation.NoInternetRoute
import app.navigation.PremiumPopUpRoute
import app.relay.RequestBroker
import app.request.EmailSignUpRequest
import app.service.ServiceStarted
import app.subscriptions2.SubscriptionsManager
import app.testing.awaitMainLooper
import app.testing.screensNavigator
import app.ui.settings.collectUiState
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/** E-mail sign-in's last step: the check-e-mail screen's view model waits for the mailed link, signs in with it, and its
 * navigation effect (EventCollector kind 4) takes the user on. */
@RunWith(RobolectricTestRunner::class)
class CheckEmailSignInTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The holder of the sign-in links AppsFlyer resolves, over the registered device and the user store. */
    private fun linkHolder(appsFlyer: AppsFlyerTracker, provider: DeviceInfoProvider, client: UserInfoClient, users: UserDataRepository) =
        UserStateHolder(
            appsFlyer, provider, client, users,
            AuthStateManager(users, mock(StepSource::class.java), mock(StepSource::class.java), scope),
            mock(SubscriptionsManager::class.java), scope,
        )

    /** A navigator at the check-e-mail step whose graph holds the routes its navigation effect may go on to. */
    private fun checkEmailNavigator(vararg next: String) = screensNavigator(app, "check_email", *next)

    @Test
    fun theMailedLinkSignsTheNewUserInOnTheCheckEmailStep() = runBlocking {
        try {
            val (client, config, device, _, provider) = registerDevice(app, scope)
            val tracked = mutableListOf<AnalyticsEvent>()
            val analytics = object : Analytics {
                override fun track(event: AnalyticsEvent) { synchronized(tracked) { tracked += event } }
            }
            val appsFlyer = AppsFlyerTracker(app, scope, analytics)
            val users = UserDataRepository(UserDataSource(app))
            val links = linkHolder(appsFlyer, provider, client, users)
            // The e-mail step signed the new address up, and the backend mailed its link.
            client.postWithDeviceToken(device.token.value, EmailSignUpRequest("bea@example.com"))
            val token = URL("${backend.url}/stub/mailbox?email=bea@example.com").readText()
                .substringAfter("\"token\": \"").substringBefore('"')

            val viewModel = CheckEmailViewModel(
                SavedStateHandle(mapOf("email" to "bea@example.com", "newUser" to true)),
                SupportEmailSender(), client, provider, config, analytics, links,
            )
            // The screen shows the step's state, and its navigation effect takes the step's signals on.
            val navigator = checkEmailNavigator(CongratsRoute.route, PremiumPopUpRoute.ROUTE_PATTERN)
            val routes = { navigator.currentBackStack.value.mapNotNull { it.destination.route } }
            scope.launch(Dispatchers.Main) { viewModel.collectUiState(navigator) }
            scope.launch { viewModel.stateFlow().collect {} }
            // AppsFlyer resolves the link the user opened.
            sendEffect(appsFlyer, Email("bea@example.com", token))
            val deadline = System.currentTimeMillis() + 15_000
            while (routes() == listOf("check_email") && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            // Signed in as a new user: on to the premium pop-up, the login steps off the back stack.
            assertEquals(listOf(PremiumPopUpRoute.ROUTE_PATTERN), routes())
            assertEquals("bea@example.com", users.userFlow().first()?.email)
            assertEquals(
                listOf(SignUpMethod("email"), EmailSignUp("bea@example.com"), MethodSuccess(ScreenContext.Settings, ShareMethod.Email)),
                synchronized(tracked) { tracked.filter { it is SignUpMethod || it is EmailSignUp || it is MethodSuccess } },
            )
        } finally {
            // The signed-in user is kept in the process-wide preferences store: sign out for the next test.
            UserDataSource(app).clear()
            scope.cancel()
        }
    }

    /** A link the backend refuses (the stand-in's 403: expired or used) fails the sign-in: the step keeps its wait for a
     * retry and its navigation effect shows the failure screen. */
    @Test
    fun aLinkTheBackendRefusesShowsTheFailureScreen() = runBlocking {
        try {
            val (client, config, _, _, provider) = registerDevice(app, scope)
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) {} }
            val appsFlyer = AppsFlyerTracker(app, scope, analytics)
            val links = linkHolder(appsFlyer, provider, client, UserDataRepository(UserDataSource(app)))
            val viewModel = CheckEmailViewModel(
                SavedStateHandle(mapOf("email" to "cy@example.com", "newUser" to true)),
                SupportEmailSender(), client, provider, config, analytics, links,
            )
            val navigator = checkEmailNavigator(FailureRoute.route, NoInternetRoute.route)
            scope.launch(Dispatchers.Main) { viewModel.collectUiState(navigator) }
            scope.launch { viewModel.stateFlow().collect {} }
            sendEffect(appsFlyer, Email("cy@example.com", "expired"))
            awaitMainLooper(1500) { navigator.currentDestination?.route != "check_email" }

            assertEquals(FailureRoute.route, navigator.currentDestination?.route)
            awaitMainLooper(100) { (viewModel.stateFlow().value as State).failedEffects.isNotEmpty() }
            assertEquals(setOf(ListenDeeplink("cy@example.com", true)), (viewModel.stateFlow().value as State).failedEffects)
        } finally {
            scope.cancel()
        }
    }

    /** While the step shows, the deep-link sign-in service (its worker on the same holder) leaves the link to it; once the
     * step is left, the service takes the links again. */
    @Test
    fun onTheCheckEmailStepTheLinkIsTheStepsAndAfterItTheServiceTakesLinksAgain() = runBlocking {
        try {
            val (client, config, device, _, provider) = registerDevice(app, scope)
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) {} }
            val appsFlyer = AppsFlyerTracker(app, scope, analytics)
            val users = UserDataRepository(UserDataSource(app))
            val links = linkHolder(appsFlyer, provider, client, users)
            val broker = RequestBroker()
            val serviceTook = AtomicInteger()
            scope.launch { broker.eventFlow.collect { if (it == ServiceStarted) serviceTook.incrementAndGet() } }
            scope.launch { broker.callFlow.collect {} }
            scope.launch { DeeplinkAuthHandler(links, analytics, config).work(broker) }
            client.postWithDeviceToken(device.token.value, EmailSignUpRequest("di@example.com"))
            val token = URL("${backend.url}/stub/mailbox?email=di@example.com").readText()
                .substringAfter("\"token\": \"").substringBefore('"')

            // The step shows: its view model waits for the link.
            val screens = ViewModelStore()
            val step = ViewModelProvider(screens, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = CheckEmailViewModel(
                    SavedStateHandle(mapOf("email" to "di@example.com", "newUser" to true)),
                    SupportEmailSender(), client, provider, config, analytics, links,
                ) as T
            })[CheckEmailViewModel::class.java]
            scope.launch { step.stateFlow().collect {} }
            awaitMainLooper(1500) { links.refreshTrigger.value == 1 }
            Thread.sleep(300) // the service's listening stops or starts on its own thread
            // One collector, started before the user is stored, so that no read of the store's file meets its replacement.
            val signedIn = scope.async { users.userFlow().first { it?.email == "di@example.com" } }
            sendEffect(appsFlyer, Email("di@example.com", token))
            awaitMainLooper(1500) { signedIn.isCompleted }

            // The user leaves the step; the service listens again and takes the next link.
            screens.clear()
            awaitMainLooper(1500) { links.refreshTrigger.value == 0 }
            Thread.sleep(300) // the service's listening stops or starts on its own thread
            assertEquals(0, serviceTook.get())
            sendEffect(appsFlyer, Email("di@example.com", token))
            awaitMainLooper(1500) { serviceTook.get() == 1 }
        } finally {
            UserDataSource(app).clear()
            scope.cancel()
        }
    }

    /** The step's "Open e-mail app" (OpenEmailClicked, effect OpenEmailApp) has the e-mail sender start the e-mail
     * app: an ACTION_MAIN intent of the e-mail category, for request 0. */
    @Test
    fun openEmailAppStartsTheEmailApp() = runBlocking {
        try {
            val (client, config, _, _, provider) = registerDevice(app, scope)
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) {} }
            val links = linkHolder(AppsFlyerTracker(app, scope, analytics), provider, client, UserDataRepository(UserDataSource(app)))
            val emails = SupportEmailSender()
            val viewModel = CheckEmailViewModel(
                SavedStateHandle(mapOf("email" to "al@example.com", "newUser" to true)),
                emails, client, provider, config, analytics, links,
            )
            val opened = scope.async { emails.intents().first() as IntentLauncher }
            scope.launch { viewModel.stateFlow().collect {} }
            viewModel.sink().invoke(OpenEmailClicked)
            awaitMainLooper(500) { opened.isCompleted }
            val launcher = opened.await()
            assertEquals(Intent.ACTION_MAIN, launcher.intent.action)
            assertTrue(launcher.intent.hasCategory(Intent.CATEGORY_APP_EMAIL))
            assertEquals(0, launcher.mode)
        } finally {
            scope.cancel()
        }
    }
}
