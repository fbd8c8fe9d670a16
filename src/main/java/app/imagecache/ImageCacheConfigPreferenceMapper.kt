/*
 * Converts between preferences and an image cache config, which is kept as one JSON string under
 * the store's files key.
 */
package app.imagecache

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.preferencesOf
import log.Logger2

class ImageCacheConfigPreferenceMapper(private val store: ImageCacheConfigStore) : (Preferences) -> ImageCacheConfig? {
    override fun invoke(prefs: Preferences): ImageCacheConfig? {
        // A missing key and JSON that fails to decode both read as a null config. A decode failure
        // is also logged.
        val json = prefs[ImageCacheConfigStore.FILES_KEY] ?: return null
        return runCatching { store.json.decodeFromString(ImageCacheConfig.serializer(), json) }
            .onFailure { Logger2.error("", "ImageCacheConfigPreferencesApi", it) }
            .getOrNull()
    }
}

class ImageCacheConfigPreferenceWriter(private val store: ImageCacheConfigStore) : (ImageCacheConfig?) -> Preferences {
    override fun invoke(config: ImageCacheConfig?): Preferences {
        return if (config != null) {
            preferencesOf(ImageCacheConfigStore.FILES_KEY to store.json.encodeToString(ImageCacheConfig.serializer(), config))
        } else {
            // A null config writes no key, and the mapper above maps that back to null.
            preferencesOf()
        }
    }
}
