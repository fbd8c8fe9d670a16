/*
 * Turns Facebook's callback-style login into values on a coroutine channel. Invoking it registers
 * a callback that sends a SuccessResult, FacebookLoginCancelled or ErrorResult for each event. It
 * then suspends until the channel closes or the caller is cancelled, and unregisters the callback.
 */
package app.facebook.auth

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class RegisterCallbackProducer(
    private val loginManager: LoginManager,
    private val callbackRegistry: CallbackManager,
) {
    suspend operator fun invoke(channel: ProducerScope<Outcome>) {
        // trySend never suspends, so a result the channel cannot take is dropped instead of
        // waiting inside the SDK callback.
        val callback = object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) { channel.trySend(SuccessResult(result)) }
            override fun onCancel() { channel.trySend(FacebookLoginCancelled) }
            override fun onError(error: FacebookException) { channel.trySend(ErrorResult(error)) }
        }

        // Registration must come before awaitClose, because awaitClose suspends and any later code
        // would only run after the channel closes.
        loginManager.registerCallback(callbackRegistry, callback)

        // awaitClose suspends until the channel closes or the caller is cancelled, then
        // unregisters the callback.
        channel.awaitClose { loginManager.unregisterCallback(callbackRegistry) }
    }
}
