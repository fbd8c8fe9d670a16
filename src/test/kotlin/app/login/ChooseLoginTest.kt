package app.login

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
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
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in choice screen (the onboarding's "log in"), its view model made by the app's graph. */
@RunWith(RobolectricTestRunner::class)
class ChooseLoginTest {
    // Online (the connection check reaches the backend), so a failed sign-in is the sign-in's own.
    @get:Rule
    val backend = BackendStub()

    private val signals = mutableListOf<Any?>()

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
}
