package app.login

import app.testing.composeRoot
import app.onboarding.AnalyzingScreenTest
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.email.CheckEmailViewModel
import app.email.EmailLoadingDone
import app.email.State
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.ContextShown
import app.analytics.events2.ScreenContext
import app.navigation.ChooseMethodRoute
import app.navigation.CheckEmailRoute
import app.navigation.EmailRoute
import app.navigation.FailureRoute
import app.navigation.NoInternetRoute
import app.network.http.BackendSettings
import app.ui4.DialogHost
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.ProvideAnalyticsHandler
import navigation.NavGraphConfigurator
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import androidx.test.core.app.ApplicationProvider
import app.assets4.DeviceInfoProvider
import app.backend.BackendStub
import app.facebook.auth.AuthResult
import app.navigation.AnalyticsContext
import app.social.SocialProvider
import app.social.User
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import java.time.Duration
import java.net.URL
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.After
import org.junit.Test
import app.coroutine.flow.UserDataSource
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in choice screen (the onboarding's "log in"), its view model made by the app's graph. */
@RunWith(RobolectricTestRunner::class)
class ChooseLoginTest {
    // Online (the connection check reaches the backend), so a failed sign-in is the sign-in's own.
    @get:Rule
    val backend = BackendStub()

    private val signals = mutableListOf<Any?>()

    // The Google sign-up stores its user in the app's user file, whose DataStore lasts the whole run: each case ends
    // signed out, or a later test (DashboardTabsTest's subscription item) finds the user still signed in.
    @After
    fun signOut() = runBlocking { UserDataSource(ApplicationProvider.getApplicationContext<AppCore>()).clear() }

    private fun viewModel(): ChooseLoginViewModel {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        // As the Facebook SDK's start-up provider does from the manifest's settings.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        val viewModel = graphViewModel(appGraph(), ChooseLoginViewModel::class)
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
        return viewModel
    }

    @Test
    fun eMailGoesOnToTheEMailScreenAndAFailedGoogleSignInIsShownAndKeptForARetry() {
        val viewModel = viewModel()
        viewModel.sink(NextClicked)
        awaitMainLooper(500, Duration.ofMillis(20)) { signals.isNotEmpty() }
        assertEquals(listOf(StartupEmail), signals)

        // Google Play services is not on this machine: the Google sign-in fails.
        viewModel.sink(CloseClicked)
        awaitMainLooper(500, Duration.ofMillis(20)) { signals.size > 1 }
        assertEquals(listOf(StartupEmail, StartupFailure), signals)
        awaitMainLooper(100) { (viewModel.stateFlow().value as LoginState).failedEffects.isNotEmpty() }
        assertEquals(listOf(GoogleSignIn), (viewModel.stateFlow().value as LoginState).failedEffects)
    }

    @Test
    fun aGoogleSignUpOpenedFromTheSettingsStoresTheUserAndEndsOnTheCongratulations() {
        val viewModel = viewModel()
        var user: User? = null
        viewModel.viewModelScope.launch { viewModel.userRepository.userFlow().collect { user = it } }
        viewModel.sink(Context(AnalyticsContext.Settings))
        viewModel.sink(GoogleSignUp(AuthResult("google-token", null)))
        awaitMainLooper(500, Duration.ofMillis(20)) { signals.isNotEmpty() && user != null }
        assertEquals(listOf(StartupCongrats), signals)
        assertEquals(SocialProvider.Google, user!!.source)
    }



    @Test
    fun aFacebookSignInOfAnAccountTheBackendDoesNotKnowGoesOnToTheSignUp() {
        val viewModel = viewModel()
        var user: User? = null
        viewModel.viewModelScope.launch { viewModel.userRepository.userFlow().collect { user = it } }
        viewModel.sink(Context(AnalyticsContext.Settings))
        // The Facebook login's token, as its result hands it on (ChooseLoginContinuation; Facebook can't be reached here):
        // the backend answers 401 for the unknown account, and the token goes on to the sign-up.
        viewModel.viewModelScope.launch { viewModel.signInWithFacebook(AuthResult("fb-token", "fb-1"), viewModel.sink, ChooseLogin) }
        awaitMainLooper(500, Duration.ofMillis(20)) { signals.isNotEmpty() && user != null }
        assertEquals(listOf(StartupCongrats), signals)
        assertEquals(SocialProvider.Facebook, user!!.source)
    }

    @Test
    fun theOnboardingsSignInOpensTheChoiceWhoseEMailStepSignsUpAndShowsTheCheckEMailStepWhichResendsAndAFailedSignInIsTriedAgainFromTheFailure() =
        onTheAppsGraph { navigator, tracked, shows, press, type ->
            press(R.string.settings_button_sign_in)
            awaitMainLooper(200, Duration.ofMillis(20)) { navigator.currentDestination?.route == ChooseMethodRoute.route }
            listOf(R.string.sign_in_button_facebook, R.string.sign_in_button_google, R.string.sign_in_button_email)
                .forEach { assertTrue(shows(it)) }
            assertTrue(tracked.toString(), ContextShown(ScreenContext.OnBoarding) in tracked)
            press(R.string.sign_in_button_email)
            awaitMainLooper(200, Duration.ofMillis(20)) { navigator.currentDestination?.route == EmailRoute.route }
            awaitMainLooper(200, Duration.ofMillis(20)) { shows(R.string.sign_in_email_hint) }
            // The e-mail step: no address, an error; an address is signed up (the backend mails the link)
            // and the check-e-mail step follows.
            type("bea@")
            awaitMainLooper(200, Duration.ofMillis(20)) { shows(R.string.sign_in_email_error) }
            type("bea@example.com")
            press(R.string.sign_in_button_continue)
            awaitMainLooper(300, Duration.ofMillis(20)) { shows(R.string.sign_in_heading_check_email) }
            assertEquals(CheckEmailRoute.ROUTE_PATTERN, navigator.currentDestination?.route)
            assertEquals("bea@example.com", navigator.currentBackStackEntry?.arguments?.getString("email"))
            val mailbox = { URL("${backend.url}/stub/mailbox?email=bea@example.com").readText() }
            val mailed = mailbox()
            assertTrue(mailed.contains("token"))
            // The resend link counts down the step's minute; at its end (the step's EmailLoadingDone) a tap
            // mails a new link.
            awaitMainLooper(200, Duration.ofMillis(20)) { texts(navigator).any { Regex("0:5\\d").matches(it) } }
            val step = ViewModelProvider(navigator.currentBackStackEntry!!)[CheckEmailViewModel::class.java]
            step.sink()(EmailLoadingDone)
            awaitMainLooper(200, Duration.ofMillis(20)) { (step.stateFlow().value as State).resendAllowed }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            tap(navigator, R.string.sign_in_link_resend_email)
            awaitMainLooper(200, Duration.ofMillis(20)) { !(step.stateFlow().value as State).resendAllowed }
            awaitMainLooper(1000, Duration.ofMillis(20)) { mailbox() != mailed }
            navigator.popBackStack()

            // Google fails here (no Play services): the failure screen; its "try again" (StartupAction 1)
            // hands its result to the choice, which runs the failed sign-in again.
            navigator.popBackStack()
            press(R.string.sign_in_button_google)
            awaitMainLooper(200, Duration.ofMillis(20)) { navigator.currentDestination?.route == FailureRoute.route }
            press(R.string.sign_in_button_try_again)
            assertEquals(ChooseMethodRoute.route, navigator.currentDestination?.route)
            awaitMainLooper(200, Duration.ofMillis(20)) { navigator.currentDestination?.route == FailureRoute.route }
        }

    @Test
    fun aFailedEMailSignUpShowsItsFailureWhoseTryAgainGoesBackToTyping() = onTheAppsGraph { navigator, _, _, press, type ->
        // The device is registered while the backend answers; then its address reaches nothing.
        val provider = appGraph().deviceInfoProvider.get() as DeviceInfoProvider
        val registered = CoroutineScope(Dispatchers.Default).async { provider.getSessionKey() }
        awaitMainLooper(300, Duration.ofMillis(20)) { registered.isCompleted }
        System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
        // The connection check fails too: the step's result is the no-internet screen (EmailResultNoInternet).
        val failed = { navigator.currentDestination?.route == NoInternetRoute.route }
        press(R.string.settings_button_sign_in)
        press(R.string.sign_in_button_email)
        type("bea@example.com")
        press(R.string.sign_in_button_continue)
        awaitMainLooper(300, Duration.ofMillis(20)) { failed() }
        // "Try again" comes back to the e-mail step, which takes an address again (it is not left loading).
        press(R.string.sign_in_button_try_again)
        awaitMainLooper(200, Duration.ofMillis(20)) { navigator.currentDestination?.route == EmailRoute.route }
        type("bea@example.org")
        press(R.string.sign_in_button_continue)
        awaitMainLooper(300, Duration.ofMillis(20)) { failed() }
    }

    @Test
    fun offlineAFailedSignInShowsTheNoInternetScreenWhoseTryAgainSignsInAgain() {
        // The connection check (the backend's address) reaches nothing.
        System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
        onTheAppsGraph { navigator, _, shows, press, _ ->
            press(R.string.settings_button_sign_in)
            press(R.string.sign_in_button_google)
            awaitMainLooper(300, Duration.ofMillis(20)) { navigator.currentDestination?.route == NoInternetRoute.route }
            awaitMainLooper(200, Duration.ofMillis(20)) { shows(R.string.sign_in_heading_no_internet) }
            press(R.string.sign_in_button_try_again)
            assertEquals(ChooseMethodRoute.route, navigator.currentDestination?.route)
            awaitMainLooper(300, Duration.ofMillis(20)) { navigator.currentDestination?.route == NoInternetRoute.route }
        }
    }

    private fun nodes(navigator: NavHostController) =
        (navigator.context as Activity).window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(true)

    private fun texts(navigator: NavHostController) =
        nodes(navigator).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** A tap on the text [id] (a ClickableText takes taps, it has no click action). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun tap(navigator: NavHostController, id: Int) {
        val root = (navigator.context as Activity).window.decorView.composeRoot()!!
        root.measureAndLayoutForTest()
        val text = navigator.context.getString(id)
        val node = nodes(navigator).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val centre = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time + action * 10L, action, centre.x, centre.y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * MainActivity's content on a graph host: the analytics and the dialog host around the app's graph,
     * started at the onboarding; [block] gets the navigator, the events tracked, whether a string is shown and a
     * press of the (enabled) button labelled with a string id, and typing into the text field.
     */
    private fun onTheAppsGraph(block: (NavHostController, List<AnalyticsEvent>, (Int) -> Boolean, (Int) -> Unit, (String) -> Unit) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        val activity = host.get()
        val tracked = mutableListOf<AnalyticsEvent>()
        lateinit var navigator: NavHostController
        activity.setContent {
            ProvideAnalyticsHandler(object : Analytics { override fun track(event: AnalyticsEvent) { tracked += event } }) {
                DialogHost {
                    navigator = rememberNavController()
                    NavHost(navigator, "onboarding", builder = { NavGraphConfigurator(navigator, 0)(this) })
                }
            }
        }
        val nodes = { activity.window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        fun label(node: androidx.compose.ui.semantics.SemanticsNode, text: String) = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        val shows = { id: Int -> nodes().any { label(it, activity.getString(id)) } }
        val press = { id: Int ->
            val text = activity.getString(id)
            val enabled = { node: androidx.compose.ui.semantics.SemanticsNode -> label(node, text) && SemanticsProperties.Disabled !in node.config }
            awaitMainLooper(200, Duration.ofMillis(20)) { nodes().any(enabled) }
            nodes().first(enabled).config[SemanticsActions.OnClick].action!!.invoke()
            Unit
        }
        val type = { text: String ->
            awaitMainLooper(200, Duration.ofMillis(20)) { nodes().any { SemanticsActions.SetText in it.config } }
            nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            Unit
        }
        try {
            block(navigator, tracked, shows, press, type)
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
