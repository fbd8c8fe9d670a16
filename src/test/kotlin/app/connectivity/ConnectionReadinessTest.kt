/*
 * Checks that a NetworkStateHolder reports itself ready only when the backend address answers. The
 * first holder is built while the BackendStub rule serves. The second is built after the backend
 * property points at a closed local port, so its readiness wait returns false. Both holders share
 * one strategy and one background scope.
 */
package app.connectivity

import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.network.http.BackendSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectionReadinessTest {
    @get:Rule
    val backend = BackendStub()

    @Test
    fun theConnectionIsReadyOnlyWhileTheBackendAddressAnswers() = runBlocking {
        // The finally block cancels this scope, so no probe work started by either holder runs on
        // after the test.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val strategy = NetworkStrategy(ApplicationProvider.getApplicationContext())
        try {
            val reachable = NetworkStateHolder(strategy, MutableStateFlow(ConnectivityCheckSettings()), scope)
            assertTrue(reachable.awaitReadyDefault())

            // Nothing listens on port 1: the probe fails and the wait gives up.
            System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
            val unreachable = NetworkStateHolder(strategy, MutableStateFlow(ConnectivityCheckSettings()), scope)
            assertFalse(unreachable.awaitReadyDefault())
        } finally {
            scope.cancel()
        }
    }
}
