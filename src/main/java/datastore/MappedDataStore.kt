package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import values.ValueAccess

/**
 * [DataStore] that exposes a [Preferences] store as values converted by [converter].
 *
 * Reads map the preferences through [ValueAccess.fromPreferences]; updates convert
 * the current preferences to a value, transform it and write it back through
 * [ValueAccess.toPreferences].
 */
class MappedDataStore<T>(
    val source: DataStore<Preferences>,
    val converter: ValueAccess<T>
) : DataStore<T> {

    /**
     * Every stored change emits a freshly converted value.
     */
    override val data: Flow<T> = source.data
        .map { converter.fromPreferences(it) }

    override suspend fun updateData(function: suspend (T) -> T): T {
        // What toPreferences returns is merged into the stored preferences. Keys it does not
        // write are kept in the store.
        val result = source.updateData { p ->
            val converted = converter.toPreferences(function(converter.fromPreferences(p)))
            val merged = p.toMutablePreferences()
            merged += converted
            merged
        }
        // The caller receives the value read back from the stored preferences, not the transform's
        // result.
        return converter.fromPreferences(result)
    }

}
