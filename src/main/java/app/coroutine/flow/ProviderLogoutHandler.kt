package app.coroutine.flow

import app.social.SocialProvider
import app.social.User

/** Signs out of the auth manager that matches the user's source. */
internal class ProviderLogoutHandler(
    private val user: User?,
    private val repository: AuthStateManager,
) {
    suspend operator fun invoke() {
        // A null user, or any source other than Google or Facebook, signs out of nothing.
        when (user?.source) {
            SocialProvider.Google -> repository.googleAuthManager.flushChunk()
            SocialProvider.Facebook -> repository.facebookAuthManager.flushChunk()
            else -> Unit
        }
    }
}
