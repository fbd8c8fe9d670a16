/*
 * Runs a Google sign-in as an auth step. readChunk launches the sign-in activity through
 * startForResult and turns the returned account's ID token and id into an AuthResult. A failure is
 * logged, then mapped to NoConnection when the network is not ready, to AuthCancelledError on a
 * cancel, and to ErrorState otherwise. flushChunk signs the Google client out, and each sign-in
 * attempt also signs out first so that no earlier Google session carries over.
 */
package app.facebook.auth

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.connectivity.awaitReadyDefault
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.logging.Logger
import app.network.NetworkStateHolder
import app.result.PermissionLauncher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import events.channel.ChannelEventBus
import events.channel.EventSource
import events.channel.IntentResults
import kotlinx.coroutines.tasks.await

class GoogleAuthManager(
    val context: AppCore,
    val startForResult: PermissionLauncher,
    startIntentSenderForResult: PermissionLauncher,
    val connectionManager: NetworkStateHolder
) : IntentResults, StepSource {
    /**
     * Event bus whose events are exposed through intents().
     */
    val intentSource: EventSource = ChannelEventBus()

    override suspend fun readChunk(): Result<AuthEvent, AuthResult> {
        // Every exception from the sign-in flow, including CancelledException, is captured here
        // instead of propagating.
        val result = runCatching { launchSignInIntent() }
        result.exceptionOrNull()?.let { t ->
            if (t is ApiException) {
                Logger.w(
                    "GoogleSignIn - ApiException(${t.statusCode}): ${t.message}",
                    "GoogleAuthManager",
                    t
                )
            } else {
                Logger.w("GoogleSignInError", "GoogleAuthManager", t)
            }
        }
        // On success the AuthResult is returned unchanged; getOrThrow cannot throw here because no
        // exception was recorded.
        val t = result.exceptionOrNull() ?: return Right(result.getOrThrow())
        return Left(
            if (!connectionManager.awaitReadyDefault()) {
                NoConnection
            } else if (t is CancelledException || t is ApiException && t.statusCode == 16) {
                // 16 is the CANCELED status code reported by Google Play services
                AuthCancelledError
            } else {
                ErrorState(t)
            }
        )
    }

    override suspend fun writeChunk(): Boolean {
        return true
    }

    override suspend fun fetchChunk(): Boolean {
        return false
    }

    override fun intents() = intentSource.events()

    /**
     * Sign-out failures are logged and not rethrown, so callers never see them.
     */
    override suspend fun flushChunk() {
        runCatching {
            // Uses the same options as launchSignInIntent, including the server client id that ID
            // tokens are requested for.
            GoogleSignIn.getClient(
                context,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(context.getString(R.string.google_servers_client_id))
                    .requestEmail()
                    .requestProfile()
                    .build()
            ).signOut().await()
        }.onFailure {
            Logger.e("Failed to signOut via Google", "GoogleAuthManager", it)
        }
    }

    suspend fun launchSignInIntent(): AuthResult {
        val googleClient = GoogleSignIn.getClient(
            context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.google_servers_client_id))
                .requestEmail()
                .requestProfile()
                .build()
        )

        // Signing out first drops any cached Google account, so this attempt does not reuse it.
        googleClient.signOut().await()

        val intent = googleClient.signInIntent
        // The launcher's return value is cast to ActivityResult; any other type throws
        // ClassCastException, which readChunk reports as ErrorState.
        val googleSignInResult = startForResult.launch(intent) as ActivityResult

        // Any result code other than RESULT_OK, including the user backing out, becomes
        // CancelledException, which readChunk maps to AuthCancelledError.
        if (googleSignInResult.resultCode != Activity.RESULT_OK) {
            throw CancelledException()
        }

        // An ApiException thrown here reaches readChunk, where status 16 counts as a cancel and
        // other codes become ErrorState.
        val googleResult = GoogleSignIn.getSignedInAccountFromIntent(googleSignInResult.data).await()

        val userId = googleResult.id
        // A missing ID token throws IllegalStateException, which readChunk reports as ErrorState
        // when the network is ready.
        val token = googleResult.idToken ?: throw IllegalStateException("googleIdToken is not available")

        return AuthResult(token, userId)
    }

}
