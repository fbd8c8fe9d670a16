/*
 * Converts between a preferences entry and Answers in one of two directions, fixed when the object
 * is built. The Answers are held as a JSON string under a single key.
 */
package onboarding.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import kotlinx.serialization.json.Json

/**
 * Reads [Answers] from preferences (mode 0) or turns them into preferences (mode 1), stored as JSON.
 */
class AnswersPrefsCodec private constructor(
    private val mode: Int,
    private val key: Preferences.Key<String>,
    private val codec: Json,
) : Function1<Any?, Any?> {

    /**
     * Builds the reading direction (mode 0): invoke takes Preferences and returns Answers or null.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(key: Preferences.Key<String>, dataStore: DataStore<Preferences>, codec: Json) : this(0, key, codec)

    /**
     * Builds the writing direction (mode 1): invoke takes Answers or null and returns Preferences.
     */
    constructor(key: Preferences.Key<String>, codec: Json) : this(1, key, codec)

    override fun invoke(p1: Any?): Any? {
        when (this.mode) {
            0 -> {
                val preferences = p1 as Preferences
                val string = preferences[key]
                // A missing key and JSON that fails to decode both give null, so bad stored data
                // reads as no answers instead of throwing.
                return (if (string == null) null else runCatching { codec.decodeFromString(Answers.serializer(), string) }.getOrNull())
            }

            else -> {
                // A null Answers maps to empty preferences with no entry for the key.
                if (p1 == null) {
                    return emptyPreferences()
                }
                val encodeToString = codec.encodeToString(Answers.serializer(), p1 as Answers)
                return preferencesOf(key to encodeToString)
            }
        }
    }
}
