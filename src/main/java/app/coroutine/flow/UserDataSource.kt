package app.coroutine.flow

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.social.LiftUserToken
import app.social.SocialProvider
import app.social.User
import app.social.UserAuth
import prefs.Preference
import prefs.mappedPreference
import com.landetia.android.app.AppCore

internal class UserDataSource(
    context: AppCore,
) : UserDataSource2 {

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

    private val preferences = context.dataStore

    val localStore: Preference<User>

    val remoteStore: Preference<UserAuth>

    init {
        val userStorePrefs = preferences

        // Both stores are built on the same DataStore, so they share one file, each under its
        // own keys.
        localStore = userStorePrefs.mappedPreference(
            { prefs ->
                // A missing id, username, email or source (or an unknown source) reads as no user,
                // so no partial User is ever built; the avatar alone is optional.
                val source = when (prefs[sourceKey]) {
                    "google" -> SocialProvider.Google
                    "email" -> SocialProvider.Email
                    "facebook" -> SocialProvider.Facebook
                    else -> null
                }
                val id = prefs[userIdKey]
                val username = prefs[usernameKey]
                val email = prefs[emailKey]
                if (id == null || username == null || email == null || source == null) null
                else User(userId = id, username = username, email = email, avatar = prefs[avatarKey], source = source)
            },
            { prefs, user ->
                prefs[userIdKey] = user.userId
                prefs[usernameKey] = user.username
                prefs[emailKey] = user.email
                prefs[sourceKey] = user.source.name.lowercase()
                // Without an avatar the key is left unset, which reads back as a null avatar.
                val avatar = user.avatar
                if (avatar != null) prefs[avatarKey] = avatar else prefs.remove(avatarKey)
            },
        )

        // A missing token or refresh token reads as no sign-in.
        remoteStore = userStorePrefs.mappedPreference(
            { prefs ->
                val token = prefs[tokenKey]
                val refreshToken = prefs[refreshTokenKey]
                if (token == null || refreshToken == null) null
                else UserAuth(LiftUserToken(token), LiftUserToken(refreshToken))
            },
            { prefs, auth ->
                prefs[tokenKey] = auth.token.value
                prefs[refreshTokenKey] = auth.refreshToken.value
            },
        )
    }

    /** Forgets the signed-in user and their tokens: both stores' keys, the one file. */
    suspend fun clear() {
        preferences.edit { it.clear() }
    }
}
