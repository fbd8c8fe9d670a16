/*
 * Drives AuthStateManager over a UserDataRepository built on the app context's UserDataSource,
 * with its two providers stubbed through SignedOut. Each test stores a user, waits until
 * userEvents shows that user as Authorized, then logs out or stores another user. It then watches
 * userEvents, the repository's user flow and its cached user. Each manager runs in its own
 * background scope, which each test cancels in a finally block so no collector outlives it.
 */
package app.coroutine.flow

import androidx.test.core.app.ApplicationProvider
import app.facebook.auth.StepSource
import app.social.SocialProvider
import app.social.User
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogOutTest {
    @Test
    fun loggingOutSignsOutOfTheUsersProviderAndForgetsTheUser() = runBlocking {
        val users = UserDataRepository(UserDataSource(ApplicationProvider.getApplicationContext<AppCore>()))
        val user = User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Google)
        users.updateUser(user)
        users.saveTokens("token-1", "refresh-1")

        var googleSignOuts = 0
        // Only the Google stub counts sign-outs. The Facebook stub throws if called, and a
        // throwing sign-out fails the logout, so a passing run shows that only the stored user's
        // provider, Google, was signed out.
        val google = object : SignedOut() {
            override suspend fun flushChunk() { googleSignOuts++ }
        }
        val facebook = object : SignedOut() {
            override suspend fun flushChunk() = error("the user did not sign in with Facebook")
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val manager = AuthStateManager(users, google, facebook, scope)
            // The logout waits until the manager has shown the stored user, so it acts on a known
            // signed-in state.
            withTimeout(5_000) { manager.userEvents.first { it == Authorized(user) } }

            withTimeout(5_000) { manager.requestLogout() }
            assertEquals(1, googleSignOuts)
            // After the logout, the first non-Authorized event is Unauthorized. Both the
            // repository's flow and its cache then give null.
            assertEquals(Unauthorized, withTimeout(5_000) { manager.userEvents.first { it !is Authorized } })
            assertNull(users.userFlow().first())
            assertNull(users.getCachedUser())
        } finally {
            scope.cancel()
        }
    }

    // A sign-out that fails at the provider fails the logout request and keeps the user signed in.
    @Test
    fun aFailedProviderSignOutFailsTheLogoutAndKeepsTheUser() = runBlocking {
        val users = UserDataRepository(UserDataSource(ApplicationProvider.getApplicationContext<AppCore>()))
        val user = User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Google)
        users.updateUser(user)
        val google = object : SignedOut() {
            override suspend fun flushChunk() = error("no network")
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            // The same failing stub serves as both providers, so the logout fails whichever one
            // the user's source selects.
            val manager = AuthStateManager(users, google, google, scope)
            withTimeout(5_000) { manager.userEvents.first { it == Authorized(user) } }

            // runCatching turns the failed request into its exception, whose message is the
            // stub's.
            val failure = runCatching { withTimeout(5_000) { manager.requestLogout() } }.exceptionOrNull()
            assertEquals("no network", failure?.message)
            // The latest replayed event is still Authorized(user), so the failed logout left the
            // signed-in state as it was.
            assertEquals(Authorized(user), manager.userEvents.replayCache.last())
        } finally {
            scope.cancel()
        }
    }

    // When the stored user changes to another one, the new user is the one shown as signed in.
    @Test
    fun aNewlyStoredUserReplacesTheSignedInOne() = runBlocking {
        val users = UserDataRepository(UserDataSource(ApplicationProvider.getApplicationContext<AppCore>()))
        val ann = User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Google)
        val bob = User("u-2", "bob", "bob@example.com", avatar = null, source = SocialProvider.Google)
        users.updateUser(ann)
        val none = object : SignedOut() {
            override suspend fun flushChunk() = Unit
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val manager = AuthStateManager(users, none, none, scope)
            withTimeout(5_000) { manager.userEvents.first { it == Authorized(ann) } }
            users.updateUser(bob)
            // Waiting for the first event that differs from Authorized(ann) shows the switch
            // arrives directly as Authorized(bob), with no Unauthorized event between.
            assertEquals(Authorized(bob), withTimeout(5_000) { manager.userEvents.first { it != Authorized(ann) } })
        } finally {
            scope.cancel()
        }
    }
}

/** A provider whose user is not signed in and starts no sign-in. */
private abstract class SignedOut : StepSource {
    /**
     * These three members are fixed for every stub. Each test supplies only flushChunk, which the
     * logout calls as the provider's sign-out.
     */
    override suspend fun fetchChunk() = false
    override suspend fun readChunk() = error("no sign-in here")
    override suspend fun writeChunk() = false
}
