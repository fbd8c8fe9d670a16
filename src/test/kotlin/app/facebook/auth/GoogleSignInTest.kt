/*
 * Runs GoogleAuthManager under Robolectric, where Google Play services is absent, and checks that
 * readChunk ends in an ErrorState that carries an ApiException with API_NOT_CONNECTED. One
 * launcher object is passed as both of the manager's launchers. It records each intent and answers
 * every launch with a cancelled result, so the empty list afterwards shows that no chooser was
 * launched. The network holder is given the test's own scope, which finally cancels.
 */
package app.facebook.auth

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.connectivity.ConnectivityCheckSettings
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.result.LaunchBundle
import app.result.PermissionLauncher
import arrow.core.Either
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    // Online (the connection check reaches the backend), so a failure is the sign-in's own.
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()

    @Test
    fun withoutPlayServicesTheSignInEndsInTheErrorState() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            // The graph's "StartActivityForResult" launcher, for the account chooser.
            val asked = mutableListOf<Intent>()
            val launcher = object : PermissionLauncher {
                override suspend fun launch(input: Any?): Any? {
                    // The cast throws for any input that is not an Intent. Each intent is recorded
                    // before the cancelled result is returned.
                    asked += input as Intent
                    return ActivityResult(Activity.RESULT_CANCELED, null)
                }
                override suspend fun awaitLauncher(): LaunchBundle? = null
            }
            val network = NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope)
            val manager = GoogleAuthManager(app, launcher, launcher, network)

            // Google Play services is not on this machine: the sign-out before the chooser fails,
            // and the chooser is never opened.
            val failed = (withTimeout(10_000) { manager.readChunk() } as Either.Left).value as ErrorState
            // This status code shows that the failure came from the Play services call. A timeout
            // would have thrown from withTimeout rather than returned a Left.
            assertEquals(CommonStatusCodes.API_NOT_CONNECTED, (failed.throwable as ApiException).statusCode)
            assertEquals(emptyList<Intent>(), asked)
        } finally {
            scope.cancel()
        }
    }
}
