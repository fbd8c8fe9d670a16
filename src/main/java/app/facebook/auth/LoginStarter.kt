package app.facebook.auth

import app.logging.Logger
import com.facebook.CallbackManager
import kotlinx.coroutines.coroutineScope

/**
 * Clears any previous Facebook session, launches the Facebook login and
 * forwards its activity result to the callback manager.
 */
internal class LoginStarter(
    private val manager: FacebookAuthManager
) {
    suspend fun run() = coroutineScope {
        Logger.log(2, "started", FacebookAuthManager.TAG)
        logToCrashlytics("start authorization via facebook")
        // logout before login
        logOutFromFacebook()
        Logger.log(2, "pre login - logout", FacebookAuthManager.TAG)

        val result = manager.facebookAuthLauncher.launch(listOf("email")) as CallbackManager.ActivityResultParameters

        Logger.log(2, "auth result: $result", FacebookAuthManager.TAG)

        // Hands the launcher's result to the callback manager shared with FacebookAuthManager,
        // whose login callbacks produce the events that login() waits for.
        manager.callbackManager.onActivityResult(
            result.requestCode,
            result.resultCode,
            result.data
        )
    }
}
