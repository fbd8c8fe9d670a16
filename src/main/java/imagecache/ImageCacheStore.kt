/*
 * Exposes a preferences DataStore named image_cache_config as an extension on any Android Context.
 */
package imagecache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object ImageCacheStore {
	val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "image_cache_config")
}
