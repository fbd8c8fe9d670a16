package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The value stored under [key], each time the preferences change; null while none is stored. */
fun <T> DataStore<Preferences>.observeValue(key: Preferences.Key<T>): Flow<T?> = data.map { it[key] }
