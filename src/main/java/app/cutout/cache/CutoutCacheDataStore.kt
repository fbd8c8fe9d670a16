/*
 * Declares the Context-scoped DataStore that keeps cutout cache entries in a protobuf file.
 */
package app.cutout.cache

import android.content.Context
import androidx.datastore.dataStore

object CutoutCacheDataStore {
    val Context.dataStore by dataStore(
        fileName = "cutout_cache.pb",
        serializer = CutoutCacheEntriesSerializer
    )
}
