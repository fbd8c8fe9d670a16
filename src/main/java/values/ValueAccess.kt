package values

import androidx.datastore.preferences.core.Preferences

/**
 * Reads one value out of a preferences store and turns a value back into the preferences that
 * hold it (MappedDataStore's converter, CopyPreferences' target).
 */
interface ValueAccess<T> {
    fun fromPreferences(preferences: Preferences): T

    fun toPreferences(value: T): Preferences
}
