/*
 * Adds a DataStore property to every Context, delegated to a store that gets CorruptionHandler as
 * its error callback.
 */
package app.sessions

import android.content.Context
import androidx.datastore.core.DataStore

internal val Context.dataStore: DataStore<*> by DataStorePreferenceStore(CorruptionHandler)
