package app.coroutine.flow

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.cache.PaywallCacheStore
import app.datastore.toCacheStore
import app.social.User
import app.social.UserAuth
import com.landetia.android.app.AppCore

internal class UserDataSource(
    context: AppCore,
) : PaywallViewModel {

    /**
     * The DataStore delegate is declared once in the companion, so only one DataStore exists for
     * the "user_data" file.
     */
    companion object DataStoreDelegates {
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "user_data",
        )

        /**
         * Renaming any key leaves values already saved under the old name unread.
         */
        private val userIdKey = stringPreferencesKey("userId")
        private val usernameKey = stringPreferencesKey("username")
        private val emailKey = stringPreferencesKey("email")
        private val avatarKey = stringPreferencesKey("avatar")
        private val sourceKey = stringPreferencesKey("source")
        private val tokenKey = stringPreferencesKey("token")
        private val refreshTokenKey = stringPreferencesKey("refreshToken")
    }

    val localStore: PaywallCacheStore<User, User>

    val remoteStore: PaywallCacheStore<UserAuth, UserAuth?>

    init {
        val userStorePrefs = context.dataStore

        // Both stores are built on the same DataStore, so they share one file. Both mappings
        // return their input unchanged.
        localStore = userStorePrefs.toCacheStore(
            { user ->
                user
            },
            { user ->
                user
            }
        )

        // Reads may yield null because the read type is UserAuth?.
        remoteStore = userStorePrefs.toCacheStore(
            { auth ->
                auth
            },
            { auth ->
                auth
            }
        )
    }
}
