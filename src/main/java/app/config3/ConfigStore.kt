package app.config3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.prefs.observeValue
import com.landetia.android.app.AppCore

/**
 * Base for preferences data stores.
 *
 * @param context The context
 * @param configName The configuration name
 */
public abstract class ConfigStore(
    context: AppCore,
    configName: String,
) {

    /**
     * DataStore allows only one active instance per file, and this delegate belongs to each
     * ConfigStore object, so keep one ConfigStore per configName.
     */
    private val Context.dataStoreFactory by preferencesDataStore(
        name = configName
    )

    /**
     * The preferences data store.
     */
    protected val dataStore: DataStore<Preferences> = context.dataStoreFactory

    /**
     * Observes a value on the current data store.
     *
     * @param key The preference key
     */
    public fun <T> observe(key: Preferences.Key<T>) = dataStore.observeValue(key)
}
