/*
 * Exposes the app_config preferences DataStore as an AppConfigStore, forwarding every DataStore
 * call to the context's instance.
 */
package appconfig

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.landetia.android.app.AppCore

class AppConfigDataStore(context: AppCore) : AppConfigStore, DataStore<Preferences> by context.dataStore {
    companion object {
        /**
         * Declared once in the companion so this file name maps to a single DataStore.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("app_config")
    }
}
