package datastore

import androidx.datastore.preferences.core.Preferences
import app.analytics.tasks.Flow2

/**
 * Reads the value stored under the [Preferences.Key] held by [property],
 * transforms it with [transform] and writes the result back into a mutable
 * copy of the preferences, which is returned.
 */
class UpdatePreference(private val property: Flow2, private val transform: (Any?) -> Any?) :
    suspend (Preferences) -> Preferences {

    override suspend operator fun invoke(prefs: Preferences): Preferences {
        // The DataStore hands in read-only preferences, so the change is made on a mutable copy.
        val mutable = prefs.toMutablePreferences()
        val key = property.target as Preferences.Key<Any?>
        // The transform receives null when the key is absent.
        mutable[key] = transform(mutable[key])
        return mutable
    }

}
