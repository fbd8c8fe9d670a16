package app.login

import android.os.Looper
import java.time.Duration
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics2.AmplitudeTracker
import app.assets4.DeviceInfoProvider
import app.auth.AppsFlyerManager
import app.backend.BackendStub
import app.backend.UserInfoClient
import app.connectivity.ConnectivityCheckSettings
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.facebook.auth.AuthEvent
import app.facebook.auth.AuthResult
import app.facebook.auth.GoogleAuthManager
import app.facebook.auth.StepSource
import app.functional.Result
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.result.LaunchBundle
import app.result.PermissionLauncher
import app.subscriptions2.SubscriptionsManager
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.garrobex.HttpClientWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The choose-sign-in screen's view model: each choice ends in the screen's next step. */
@RunWith(RobolectricTestRunner::class)
class ChooseLoginTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** No Facebook sign-in is waiting when the screen opens. */
    private val facebook = object : StepSource {
        override suspend fun fetchChunk() = false
        override suspend fun readChunk(): Result<AuthEvent, AuthResult> = error("not chosen")
        override suspend fun writeChunk() = false
        override suspend fun flushChunk() {}
    }

    private fun viewModel(): ChooseLoginViewModel {
        val client = UserInfoClient(HttpClientWrapper("Robolectric test", "Android 15"))
        val config = AppConfigRepository(AppConfigPreferences(AppConfigDataStore(app)))
        val network = NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope)
        val launcher = object : PermissionLauncher {
            override suspend fun launch(input: Any?): Any? = error("the account chooser is not opened")
            override suspend fun awaitLauncher(): LaunchBundle? = null
        }
        val analytics = object : Analytics { override fun track(event: AnalyticsEvent) {} }
        return ChooseLoginViewModel(
            GoogleAuthManager(app, launcher, launcher, network), facebook, client,
            DeviceInfoProvider(app, config, client, network, object : AppsFlyerManager {}, AmplitudeTracker(app)),
            UserDataRepository(UserDataSource(app)), config, analytics, mock(SubscriptionsManager::class.java),
            SavedStateHandle(),
        )
    }

    private fun signalAfter(viewModel: ChooseLoginViewModel, choice: ByteBufferResource): Any? = runBlocking {
        val signal = scope.async { viewModel.effects.first() }
        scope.launch { viewModel.state.collect {} }
        viewModel.sink.invoke(choice)
        val deadline = System.currentTimeMillis() + 15_000
        while (!signal.isCompleted && System.currentTimeMillis() < deadline) {
            // The main looper runs the store; its clock moves with the wait, for the sign-in's delays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("no signal from the choose-sign-in screen", signal.isCompleted)
        signal.await()
    }

    @Test
    fun choosingEmailOpensTheEmailStep() {
        try {
            assertEquals(StartupEmail, signalAfter(viewModel(), ChooseEmail))
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun googleSignInWithoutPlayServicesEndsOnTheFailureStep() {
        try {
            val viewModel = viewModel()
            assertEquals(StartupFailure, signalAfter(viewModel, ChooseGoogle))
            assertEquals(setOf(GoogleSignIn), (viewModel.state.value as ChooseLoginState).failedEffects)
        } finally {
            scope.cancel()
        }
    }
}
