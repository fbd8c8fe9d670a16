/*
 * Signs up by email against BackendStub, reads the mailed token from its mailbox endpoint, and
 * follows the link through DeeplinkHandler. The first call returns the email as Right and stores
 * the user. A new repository then reads that user back, and a second call with the same link
 * returns Left. The finally block clears the stored user data and cancels the scope, so later
 * tests start signed out.
 */
package app.facebook.auth

import androidx.test.core.app.ApplicationProvider
import app.auth.Email
import app.backend.BackendStub
import app.backend.registerDevice
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.request.EmailSignUpRequest
import app.social.SocialProvider
import app.social.User
import app.subscriptions2.SubscriptionsManager
import arrow.core.Either
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class EmailSignInLinkTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    /**
     * SupervisorJob stops one failed child from cancelling the others. The scope goes to
     * registerDevice and is cancelled in finally.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Test
    fun theMailedLinkSignsTheUserInOnce() = runBlocking {
        try {
            val (client, _, device, _, provider) = registerDevice(app, scope)
            client.postWithDeviceToken(device.token.value, EmailSignUpRequest("ann@example.com"))
            val mailed = URL("${backend.url}/stub/mailbox?email=ann@example.com").readText()
            // The token is cut from the mailbox's JSON text, between its "token": " key and the
            // next quote.
            val link = Email("ann@example.com", mailed.substringAfter("\"token\": \"").substringBefore('"'))

            val users = UserDataRepository(UserDataSource(app))
            val handler = DeeplinkHandler(link, provider, client, users, mock(SubscriptionsManager::class.java))
            assertEquals("ann@example.com", (handler.handleDeeplink() as Either.Right).value)

            // The user and their tokens are kept for the next start.
            val kept = UserDataRepository(UserDataSource(app))
            // A new repository over a new data source proves that the user was written to storage
            // and is not only held in the handler's repository.
            val user = kept.userFlow().first()!!
            assertEquals(User(user.userId, "", "ann@example.com", null, SocialProvider.Email), user)
            assertEquals(true, kept.getCachedUser()?.isNotEmpty())

            // A link signs in once; the second use fails, naming the link.
            assertEquals(link, (handler.handleDeeplink() as Either.Left).value.deeplink)
        } finally {
            UserDataSource(app).clear()
            scope.cancel()
        }
    }
}
