package app.facebook.auth

import ak.Logger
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

        val result: D5.m_2 = manager.facebookAuthLauncher.authorize(listOf("email"))

        Logger.log(2, "auth result: $result", FacebookAuthManager.TAG)

        // Hands the launcher's result to the callback manager shared with FacebookAuthManager,
        // whose login callbacks produce the events that login() waits for.
        manager.callbackManager.a(
            result.a,
            result.b,
            result.c
        )
    }
}
