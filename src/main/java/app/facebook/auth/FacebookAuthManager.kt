/*
 * Runs Facebook sign-in as an auth step and reports the outcome as a Result of AuthEvent or
 * AuthResult. readChunk resets loginEvents through refreshChannel, waits until the state reads
 * null, marks the login as pending and starts LoginStarter. It then maps the first Outcome from
 * the SDK callbacks to success, error or cancellation. fetchChunk reads the shared pending flag to
 * ask whether a login started earlier produced a token. writeChunk checks a refreshed token and
 * its permissions, and flushChunk signs out.
 */
package app.facebook.auth

import app.connectivity.awaitReady
import app.connectivity.awaitReadyDefault
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.logging.Logger
import app.network.NetworkStateHolder
import app.result.PermissionLauncher
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.channel.ChannelEventBus
import events.channel.EventSource
import events.channel.IntentResults
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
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
import kotlinx.coroutines.flow.first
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
    private val connectionManager: NetworkStateHolder,
    private val scope: CoroutineScope,
    internal val facebookAuthLauncher: PermissionLauncher
) : StepSource, IntentResults {

    /** Non-zero while a login started by [login] is waiting for its result. */
    private val pending = AtomicInteger(0)

    private val intentSource: EventSource = ChannelEventBus()

    /**
     * The same instance is passed to RegisterCallbackProducer and receives the activity result
     * that LoginStarter forwards, so callback registration and result delivery meet here.
     */
    internal val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * With a rendezvous channel, send suspends until the merged flow takes the value, so readChunk
     * proceeds only after the reset is being processed by the eagerly started stateIn.
     */
    private val refreshChannel: Channel<Unit> = Channel<Unit>(Channel.RENDEZVOUS)

    /**
     * Holds the latest login Outcome, or null when no result has arrived since the last reset.
     */
    private val loginEvents: StateFlow<Outcome?>

    internal val facebookAccessTokens: Flow<Outcome>

    init {
        val loginManager = LoginManager.getInstance()

        // Each collection runs RegisterCallbackProducer with this producer scope; its sends become
        // the login Outcome values.
        val loginCallbacks = callbackFlow { RegisterCallbackProducer(loginManager, callbackManager)(this) }

        // Each refresh request clears the state so an earlier result is not replayed
        loginEvents = merge(loginCallbacks, refreshChannel.receiveAsFlow().map { null })
            .buffer()
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                null
            )

        // Nulls are skipped, so collectors see only real results. Because the source is a
        // StateFlow, a result already held is handed to every new collector at once, which is why
        // readChunk resets the state before starting a login.
        facebookAccessTokens = loginEvents.filterNotNull()
    }

    /**
     * Waits for connectivity, then turns the SDK's asynchronous refresh callback into a suspending
     * call. Success gives Right with a possibly null token, and failure gives Left with a possibly
     * null exception.
     */
    suspend fun requestCurrentAccessToken(): Result<FacebookException?, AccessToken?> {
        connectionManager.awaitReady()
        return suspendCoroutine { continuation ->
            AccessToken.refreshCurrentAccessTokenAsync(object : AccessToken.AccessTokenRefreshCallback {
                override fun OnTokenRefreshed(accessToken: AccessToken?) = continuation.resume(Right(accessToken))
                override fun OnTokenRefreshFailed(exception: FacebookException?) = continuation.resume(Left(exception))
            })
        }
    }

    override suspend fun readChunk(): Result<AuthEvent, AuthResult> {
        val result = runCatching {
            refreshChannel.send(Unit)
            // Waits until the reset has reached the state before the login is started.
            loginEvents.first { it == null }

            // fetchChunk reads this flag to decide whether a login is still outstanding.
            pending.set(1)
            LoginStarter(this).run()

            // Suspends until the first non-null Outcome, which is the callback for the login just
            // launched.
            val event = facebookAccessTokens.firstOrNull()
            pending.set(0)
            // For example, if the user closes the dialog, the Outcome is FacebookLoginCancelled,
            // which maps to Left(AuthCancelledError).
            val either: Result<AuthEvent, AuthResult> = when (event) {
                FacebookLoginCancelled -> Left(AuthCancelledError)
                is ErrorResult -> Left(ErrorState(event.error))
                is SuccessResult -> Right(
                    AuthResult(
                        event.result.accessToken.token,
                        event.result.accessToken.userId
                    )
                )
                null -> Left(AuthCancelledError)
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
                is Left -> {
                    Logger.log(2, "failed authorization via facebook: $either", TAG)
                    logToCrashlytics("failed authorization via facebook")
                }
                is Right -> {
                    Logger.log(2, "complete authorization via facebook", TAG)
                    logToCrashlytics("complete authorization via facebook")
                }
            }
        }
        // Offline, every failure, cancellation included, becomes NoConnection; online,
        // cancellation is rethrown and anything else becomes ErrorState.
        val completed: Result<AuthEvent, AuthResult> = result.getOrElse { error ->
            val failure: AuthEvent = if (!connectionManager.awaitReadyDefault()) {
                NoConnection
            } else {
                if (error is CancellationException) {
                    throw error
                }
                ErrorState(error)
            }
            Left(failure)
        }
        Logger.log(2, "Complete with: $completed", TAG)
        return completed
    }

    override suspend fun writeChunk(): Boolean {
        // With no current token this returns false without waiting for a connection.
        if (AccessToken.getCurrentAccessToken() == null) {
            return false
        }
        // This call suspends until the network is ready, unlike the early return above.
        val either = requestCurrentAccessToken()
        if (either is Left) {
            Logger.error("Failed to get token", TAG, either.value)
        }
        // Signed in only if a token came back, the current token is active, and the token's
        // permissions list both "public_profile" and "email".
        val accessToken = either.getOrNull()
        return accessToken != null &&
                AccessToken.isCurrentAccessTokenActive() &&
                accessToken.permissions.contains("public_profile") &&
                accessToken.permissions.contains("email")
    }

    @OptIn(FlowPreview::class)
    override suspend fun fetchChunk(): Boolean {
        val isPending = pending.get() != 0
        Logger.log(2, "IsPending: $isPending", TAG)
        if (!isPending) {
            return false
        }
        val previousToken = AccessTokenChangeProducer.produce()
            .conflate()
            .filterNotNull()
            .timeout(5.seconds)
            .catch { }
            .firstOrNull()
        Logger.log(2, "Pending token: $previousToken", TAG)
        // getAndSet clears the flag, so a repeated call returns false at the check above. If
        // readChunk already reset the flag meanwhile, the result is false even when a token
        // arrived.
        val wasPending = pending.getAndSet(0) != 0
        if (previousToken != null && wasPending) {
            Logger.log(2, "Has pending request", TAG)
            return true
        }
        return false
    }

    override fun intents(): Flow<Any?> = intentSource.events()

    /**
     * Sign-out failures are logged as a warning and not propagated, so callers cannot tell whether
     * the logout succeeded.
     */
    override suspend fun flushChunk() {
        runCatching {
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
    FirebaseCrashlytics.getInstance().log(message)
}

/** Clears the current Facebook access token, authentication token and profile and disables express login. */
internal fun logOutFromFacebook() {
    LoginManager.getInstance().logOut()
}
