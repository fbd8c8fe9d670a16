package app.imagecache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The preferences store that keeps the image cache's config (ImageCacheConfigStore). */
val Context.imageCacheDataStore: DataStore<Preferences> by preferencesDataStore("image_cache_config")
