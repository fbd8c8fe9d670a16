package app.facebook.auth

import L9.ConnectionManager
import M9.awaitConnection
import M9.isConnected
import Va.DefaultIntentSource
import Va.IntentProvider
import Va.IntentSource
import W7.A0_2
import Wa.FacebookAuthLauncher
import Wj.RefreshTokenCallback
import ak.Logger
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.timeout

/**
 * Signs in and out via Facebook and tracks pending Facebook login requests.
 */
class FacebookAuthManager(
    private val connectionManager: ConnectionManager,
    private val scope: CoroutineScope,
    internal val facebookAuthLauncher: FacebookAuthLauncher
) : AuthManager, IntentProvider {

    /** Non-zero while a login started by [login] is waiting for its result. */
    private val pending = AtomicInteger(0)

    private val intentSource: IntentSource = DefaultIntentSource()

    internal val callbackManager = S5.h_2()

    /**
     * Rendezvous: send in login suspends until the eagerly collected merge has taken the reset
     * request.
     */
    private val refreshChannel: Channel<Unit> = Channel<Unit>(Channel.RENDEZVOUS)

    private val loginEvents: StateFlow<FacebookLoginEvent?>

    val facebookAccessTokens: Flow<FacebookLoginEvent>

    init {
        val loginManager = facebooklogin.B_2.b.r()

        val loginCallbacks = callbackFlow(LoginResultProducer(loginManager, callbackManager))

        // Each refresh request clears the state so an earlier result is not replayed
        loginEvents = merge(loginCallbacks, refreshChannel.receiveAsFlow().map { null })
            .buffer()
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                null
            )

        facebookAccessTokens = loginEvents.filterNotNull()
    }

    suspend fun requestCurrentAccessToken(): p4.c_2 {
        // Suspends until a connection is reported before asking for the token.
        connectionManager.awaitConnection()
        return suspendCoroutine { continuation ->
            D5.g_2.f.x().a(RefreshTokenCallback(continuation))
        }
    }

    override suspend fun login(): p4.c_2 {
        val result = runCatching {
            refreshChannel.send(Unit)

            // Set before the launcher starts, so hasPendingRequest called in the meantime sees the
            // login in progress.
            pending.set(1)
            LoginStarter(this).run()

            // Waits for the first non-null event after the reset, so a result from an earlier
            // login is not returned.
            val event = facebookAccessTokens.firstOrNull()
            pending.set(0)
            val either: p4.c_2 = when (event) {
                FacebookLoginCancelled -> p4.a_2(AuthCancelledError)
                is FacebookLoginError -> p4.a_2(AuthFailedError(event.error))
                is FacebookLoginSuccess -> p4.b_2(
                    FacebookCredentials(
                        event.result.a().O,
                        event.result.a().S
                    )
                )
                null -> p4.a_2(AuthCancelledError)
            }
            either
        }
        result.onFailure {
            Logger.error("", TAG, it)
        }
        result.onFailure {
            Logger.error("failed authorization via facebook", TAG, it)
            logToCrashlytics("failed authorization via facebook")
        }
        result.onSuccess { either ->
            when (either) {
                is p4.a_2 -> {
                    Logger.log(2, "failed authorization via facebook: $either", TAG)
                    logToCrashlytics("failed authorization via facebook")
                }
                is p4.b_2 -> {
                    Logger.log(2, "complete authorization via facebook", TAG)
                    logToCrashlytics("complete authorization via facebook")
                }
            }
        }
        // Offline, every failure, cancellation included, becomes NoConnectionError; online,
        // cancellation is rethrown and anything else becomes AuthFailedError.
        val completed: p4.c_2 = result.getOrElse { error ->
            val failure: Any = if (!connectionManager.isConnected()) {
                NoConnectionError
            } else {
                if (error is CancellationException) {
                    throw error
                }
                AuthFailedError(error)
            }
            p4.a_2(failure)
        }
        Logger.log(2, "Complete with: $completed", TAG)
        return completed
    }

    override suspend fun isSignedIn(): Boolean {
        // A null from A0_2.H() returns false without waiting for a connection.
        if (A0_2.H() == null) {
            return false
        }
        val either = requestCurrentAccessToken()
        if (either is p4.a_2) {
            Logger.error("Failed to get token", TAG, either.a as D5.r_2)
        }
        // Signed in only if a token came back, A0_2.R() holds, and its L lists both
        // "public_profile" and "email".
        val accessToken = either.a() as D5.a_2?
        return accessToken != null &&
                A0_2.R() &&
                accessToken.L.contains("public_profile") &&
                accessToken.L.contains("email")
    }

    @OptIn(FlowPreview::class)
    override suspend fun hasPendingRequest(): Boolean {
        val isPending = pending.get() != 0
        Logger.log(2, "IsPending: $isPending", TAG)
        if (!isPending) {
            return false
        }
        // Waits up to 5 seconds for a non-null token; a timeout is swallowed and yields null.
        val previousToken = AccessTokenChangeProducer.produce()
            .conflate()
            .filterNotNull()
            .timeout(5.seconds)
            .catch { }
            .firstOrNull()
        Logger.log(2, "Pending token: $previousToken", TAG)
        // The flag is cleared either way, so only one caller gets true per login, and only if
        // login has not cleared it already.
        val wasPending = pending.getAndSet(0) != 0
        if (previousToken != null && wasPending) {
            Logger.log(2, "Has pending request", TAG)
            return true
        }
        return false
    }

    override fun intents(): Flow<Any> = intentSource.intents()

    override suspend fun signOut() {
        runCatching {
            // Failures, cancellation included, are only logged as warnings; signOut does not throw
            // from here.
            logOutFromFacebook()
        }.onFailure {
            Logger.warning(
                "Failed to signOut via Facebook",
                TAG,
                it
            )
        }
    }

    companion object {
        internal const val TAG: String = "FacebookAuthManager"
    }

}

/** Appends [message] to the Crashlytics log. */
internal fun logToCrashlytics(message: String) {
    val core = Q7.c_2.a().a
    val timestamp = System.currentTimeMillis() - core.d
    val controller = core.g
    controller.e.D(U7.k_2(controller, timestamp, message))
}

/** Clears the current Facebook access token, authentication token and profile and disables express login. */
internal fun logOutFromFacebook() {
    val loginManager = facebooklogin.B_2.b.r()
    D5.g_2.f.x().d(null, true)
    w0.e_2.O(null)
    zm.f_2.o0(null)
    val editor = loginManager.a.edit()
    // apply writes asynchronously; every logout sets this flag to false.
    editor.putBoolean("express_login_allowed", false)
    editor.apply()
}
