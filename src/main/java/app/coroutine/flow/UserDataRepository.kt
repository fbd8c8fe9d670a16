/*
 * Reads and writes the signed-in user and tokens through the data source's two stores. Every
 * member casts the source to UserDataSource, so any other UserDataSource2 fails with
 * ClassCastException.
 */
package app.coroutine.flow

import app.social.LiftUserToken
import app.social.User
import app.social.UserAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserDataRepository(val dataSource: UserDataSource2) {

    /**
     * Returns the stored access token, or null when none is stored.
     */
    suspend fun getCachedUser(): String? {
        val source = (dataSource as UserDataSource).remoteStore
        return source.get()?.token?.value
    }

    suspend fun saveTokens(token: String, refreshToken: String) {
        val source = (dataSource as UserDataSource).remoteStore
        source.set(
            UserAuth(LiftUserToken(token), LiftUserToken(refreshToken))
        )
    }

    suspend fun updateUser(user: User) {
        (dataSource as UserDataSource).localStore.update {
            user
        }
    }

    /**
     * Emits null whenever no complete user is stored.
     */
    fun userFlow(): Flow<User?> = (dataSource as UserDataSource).localStore.asFlow()

    /** Whether a user is signed in, again on each change (SubscriptionsManager shows subscriptions only then). */
    val isSignedIn: Flow<Boolean>
        get() = userFlow().map { it != null }
}
