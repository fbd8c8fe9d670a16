package app.analytics.tasks

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import datastore.CopyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import values.ValueAccess

/**
 * One value kept in a preferences store: collecting it gives the value read from each stored
 * change, and [update] writes a transformed value back in one edit (CopyPreferences).
 */
class Flow2<T>(
    private val dataStore: DataStore<Preferences>,
    val target: ValueAccess<T>,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) =
        dataStore.data.map { target.fromPreferences(it) }.collect(collector)

    /** The transform receives the stored value (as read) and its result replaces it. */
    suspend fun update(transform: (Any?) -> Any?) {
        dataStore.updateData(CopyPreferences(this, transform))
    }
}
