/*
 * Keeps the image cache config in a preferences DataStore and exposes it as a flow built from the
 * JSON reader and writer. Updates go through that flow, and readConfig takes the flow's first
 * value.
 */
package app.imagecache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import work.constraints.Context2
import app.analytics.tasks.Flow2
import datastore.ItemUpdater
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json

/**
 * Store for [ImageCacheConfig].
 */
class ImageCacheConfigStore(
    dataStore: DataStore<Preferences>,
    val json: Json,
) : ItemUpdater<ImageCacheConfig> {
    /**
     * json is a constructor property, so it is already set when the reader and writer that use it
     * are created here.
     */
    val dataFlow: Flow2<ImageCacheConfig?> = Context2.createFlow(
        dataStore = dataStore,
        reader = ImageCacheConfigPreferenceMapper(store = this),
        writer = ImageCacheConfigPreferenceWriter(store = this),
    )

    override suspend fun update(function: (ImageCacheConfig?) -> ImageCacheConfig?) {
        @Suppress("UNCHECKED_CAST")
        dataFlow.update { function(it as ImageCacheConfig?) }
    }

    suspend fun readConfig(): ImageCacheConfig? = dataFlow.firstOrNull()

    companion object {
        val FILES_KEY: Preferences.Key<String> = stringPreferencesKey("files")
    }
}
