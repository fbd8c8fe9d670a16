/*
 * Binds the app's settings keys to typed preference handles over one AppConfigStore. Flags and
 * counters each wrap one key through preference. The device id and token are readable singly as
 * raw strings, or together through credentialsStore, which reads null unless both keys are
 * present. The companion holds the keys, so any handle over the same store reads and writes the
 * same entries.
 */
package appconfig

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.network.model.LiftDeviceId
import app.network.model.LiftDeviceToken
import prefs.mappedPreference
import prefs.preference

class AppConfigPreferences(dataStore: AppConfigStore) : AppConfigDataSource {
    val firstLaunch = dataStore.preference(isFirstLaunchKey)
    val onboardingPassed = dataStore.preference(isOnboardingPassedKey)

    /**
     * These hold the raw stored strings; AppConfigRepository wraps them in LiftDeviceId and
     * LiftDeviceToken.
     */
    val deviceId = dataStore.mappedPreference({ prefs -> prefs[liftDeviceIdKey] }, { prefs, value -> prefs[liftDeviceIdKey] = value })
    val deviceToken = dataStore.mappedPreference({ prefs -> prefs[liftDeviceTokenKey] }, { prefs, value -> prefs[liftDeviceTokenKey] = value })

    /** The device's id and token as one registration gives them, written together in one edit. */
    val credentialsStore = dataStore.mappedPreference<Pair<LiftDeviceId, LiftDeviceToken>>(
        { prefs -> prefs[liftDeviceIdKey]?.let { id -> prefs[liftDeviceTokenKey]?.let { LiftDeviceId(id) to LiftDeviceToken(it) } } },
        { prefs, (id, token) -> prefs[liftDeviceIdKey] = id.value; prefs[liftDeviceTokenKey] = token.value },
    )

    /**
     * Both counters are Int-valued, since their keys are intPreferencesKey.
     */
    val exportCount = dataStore.preference(exportCountKey)
    val storiesMakerOpened = dataStore.preference(storiesMakerOpenedKey)
    val remoteAssetsMigrationComplete = dataStore.preference(remoteAssetsMigrationCompleteKey)
    /**
     * Holds an instant's text, not a number; the repository parses it with Instant.parse.
     */
    val installTimestamp = dataStore.preference(installTimestampKey)

    companion object {
        // The key names are the stored entry names, so renaming one leaves values already saved
        // under the old name unread. JvmField exposes each key as a static field to Java callers.
        @JvmField
        val isFirstLaunchKey = booleanPreferencesKey("isFirstLaunch")
        @JvmField
        val isOnboardingPassedKey = booleanPreferencesKey("isOnboardingPassed")

        @JvmField
        val liftDeviceIdKey = stringPreferencesKey("liftDeviceId")
        @JvmField
        val liftDeviceTokenKey = stringPreferencesKey("liftDeviceToken")

        // A string key, so the install time survives as ISO text that Instant.parse reads back.
        @JvmField
        val installTimestampKey = stringPreferencesKey("installTimestamp")

        @JvmField
        val exportCountKey = intPreferencesKey("exportCount")
        @JvmField
        val storiesMakerOpenedKey = intPreferencesKey("storiesMakerOpened")

        @JvmField
        val remoteAssetsMigrationCompleteKey =
            booleanPreferencesKey("remoteAssetsMigrationComplete")

        init {
            stringPreferencesKey("questionnaireMainGoal")
        }
    }
}
