/*
 * Checks that FacebookAuthManager turns a login that comes back without a token into
 * AuthCancelledError. The launcher given to the manager builds the real FacebookLoginContract
 * intent and records which activity it targets. It then answers as a cancelled activity would. The
 * scope shared by the network holder and the manager is cancelled at the end, so nothing outlives
 * the test.
 */
package facebooklogin

import app.testing.startFirebase
import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.connectivity.ConnectivityCheckSettings
import app.facebook.auth.AuthCancelledError
import app.facebook.auth.FacebookAuthManager
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.result.LaunchBundle
import app.result.PermissionLauncher
import arrow.core.Either
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()

    @Test
    fun aFacebookLoginThatComesBackWithoutATokenIsCancelled() = runBlocking {
        startFirebase(app)
        // As the Facebook SDK's start-up provider does from the manifest's settings.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            // The graph's "FacebookLogin" launcher: the login activity is asked for the e-mail
            // permission; Facebook can't be reached here, so it comes back without a result.
            val contract = FacebookLoginContract(Binder2.getInstance(), null, null)
            val asked = mutableListOf<String?>()
            val launcher = object : PermissionLauncher {
                override suspend fun launch(input: Any?): Any? {
                    // Records the intent's target class, so the test can check that exactly one
                    // launch went to FacebookActivity.
                    asked += contract.createIntent(app, input).component?.className
                    // RESULT_CANCELED with no intent data is what the contract parses into the
                    // tokenless result.
                    return contract.parseResult(Activity.RESULT_CANCELED, null)
                }
                override suspend fun awaitLauncher(): LaunchBundle? = null
            }
            val network = NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope)
            val manager = FacebookAuthManager(network, scope, launcher)

            // The 10-second timeout turns a hang into a failure instead of blocking the run.
            assertEquals(Either.Left(AuthCancelledError), withTimeout(10_000) { manager.readChunk() })
            assertEquals(listOf(FacebookActivity::class.java.name), asked)
            // After the cancelled login, writeChunk reports false.
            assertEquals(false, manager.writeChunk())
        } finally {
            scope.cancel()
        }
    }
}
