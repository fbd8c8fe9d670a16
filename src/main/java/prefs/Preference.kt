package prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * One setting of a preferences DataStore: read as a flow (null while unset) and written in place.
 */
class Preference<T>(
    private val store: DataStore<Preferences>,
    private val read: (Preferences) -> T?,
    private val write: (MutablePreferences, T) -> Unit,
) {
    fun asFlow(): Flow<T?> = store.data.map(read)

    suspend fun get(): T? = asFlow().first()

    suspend fun set(value: T) {
        store.edit { write(it, value) }
    }

    /** Writes the value made from the stored one, in one edit. */
    suspend fun update(transform: (T?) -> T) {
        store.edit { write(it, transform(read(it))) }
    }
}

/** The setting stored under [key]. */
fun <T> DataStore<Preferences>.preference(key: Preferences.Key<T>): Preference<T> =
    Preference(this, { it[key] }, { prefs, value -> prefs[key] = value })

/** A setting read and written through the given functions. */
fun <T> DataStore<Preferences>.mappedPreference(
    read: (Preferences) -> T?,
    write: (MutablePreferences, T) -> Unit,
): Preference<T> = Preference(this, read, write)
