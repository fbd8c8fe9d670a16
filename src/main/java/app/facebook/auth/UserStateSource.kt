package app.facebook.auth

import kotlinx.coroutines.flow.Flow

/** The sign-in links the app receives, as the check-e-mail step waits for them (UserStateHolder). */
interface UserStateSource {
    fun deeplinkFlow(email: String): Flow<DeeplinkHandler>
}
