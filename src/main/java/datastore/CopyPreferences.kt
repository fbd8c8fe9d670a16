package datastore

import androidx.datastore.preferences.core.Preferences
import app.analytics.tasks.Flow2
import values.ValueAccess

/**
 * Reads a value from the preferences through the [ValueAccess] held by [property],
 * transforms it with [transform] and adds the preferences written for the new
 * value to a mutable copy of the preferences, which is returned.
 */
class CopyPreferences(
    private val property: Flow2<*>,
    private val transform: (Any?) -> Any?
) : suspend (Preferences) -> Preferences {
    override suspend operator fun invoke(prefs: Preferences): Preferences {
        val key = property.target as ValueAccess<Any?>
        // The value is read from the incoming preferences, before any change.
        val typedValue = key.fromPreferences(prefs)
        val newValue = transform(typedValue)
        return prefs.toMutablePreferences().apply {
            // Entries from the new value overwrite entries with the same keys; other existing keys
            // are kept.
            plusAssign(key.toPreferences(newValue))
        }
    }
}
