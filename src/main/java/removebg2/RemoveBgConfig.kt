/*
 * Keeps the remove-background intro flag in a preferences DataStore named remove_bg_config;
 * introShown observes it and markIntroShown writes true.
 */
package removebg2

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.config3.ConfigStore
import com.landetia.android.app.AppCore

internal class RemoveBgConfig(context: AppCore) : ConfigStore(context, "remove_bg_config"), RemoveBgDataSource {
    val introShown = observe(REMOVE_BG_INTRO_SHOWN_KEY)

    /** Stores the intro-shown flag (the intro marks itself shown when it opens). */
    suspend fun markIntroShown() {
        dataStore.edit { it[REMOVE_BG_INTRO_SHOWN_KEY] = true }
    }

    companion object {
        /**
         * This key name is what gets persisted, so renaming it loses flags already stored.
         */
        private val REMOVE_BG_INTRO_SHOWN_KEY = booleanPreferencesKey("removeBgIntroShown")
    }
}
