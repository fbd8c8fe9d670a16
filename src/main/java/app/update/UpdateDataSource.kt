package app.update

import android.content.Context
import androidx.collection.IntSet
import androidx.collection.mutableIntSetOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import prefs.Preference
import prefs.mappedPreference

/** What InAppUpdateManager keeps between runs. */
interface UpdateDataSource

/**
 * The update data in the preferences DataStore: [holder] is the set of version codes the user
 * skipped, stored as strings; InAppUpdateManager offers no update for them.
 */
class UpdateDataSourceImpl(store: DataStore<Preferences>) : UpdateDataSource {
    /** The update data in the app's own store, as the component makes it (ServiceModule.createNetworkStatus). */
    constructor(context: Context) : this(context.updateDataStore)

    val holder: Preference<IntSet> = store.mappedPreference(
        read = { prefs -> prefs[SKIPPED]?.let { codes -> mutableIntSetOf().apply { codes.forEach { add(it.toInt()) } } } },
        write = { prefs, codes -> prefs[SKIPPED] = buildSet { codes.forEach { add(it.toString()) } } },
    )

    private companion object {
        val SKIPPED = stringSetPreferencesKey("skipped_versions")

        val Context.updateDataStore: DataStore<Preferences> by preferencesDataStore("app_update_config")
    }
}
