package work.constraints

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.analytics.tasks.Flow2
import values.ValueAccess

/** Builds the config stores' preference-backed values. */
object Context2 {
    /** A value of [dataStore] read with [reader] and written with [writer]. */
    fun <T> createFlow(
        dataStore: DataStore<Preferences>,
        reader: (Preferences) -> T,
        writer: (T) -> Preferences,
    ): Flow2<T> = Flow2(dataStore, object : ValueAccess<T> {
        override fun fromPreferences(preferences: Preferences) = reader(preferences)

        override fun toPreferences(value: T) = writer(value)
    })
}
