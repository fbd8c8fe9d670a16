/*
 * Keeps a cache of processed cutout images, where each record in the entry store points to a file
 * in the file store under the same id. A record is matched by original file URI, output format
 * type and crop, so one source can hold several cached outputs. Creation reuses the id of a
 * matching record. Deletion removes the record before the file, and stale cleanup drops every
 * entry whose source is not in a given keep set.
 */
package app.cutout.cache

import app.datatypes.Uri2
import com.google.protobuf.timestamp
import com.landetia.android.app.cutout.proto.CutoutCacheEntry
import com.landetia.android.app.cutout.proto.cutoutCacheEntry
import image.CutoutRepository
import image.ProcessingConfig
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

class CutoutCacheRepository(
    private val dataStore: CutoutEntryStore,
    private val fileStore: CutoutFileStore
) : CutoutRepository {
    @JvmName("createEntry")
    suspend fun createEntry(originalFileUri: String, config: ProcessingConfig): Uri2 {
        // Reusing the id of a matching entry makes a repeat call overwrite the same record and
        // file slot instead of adding a duplicate.
        val checksum = findEntry(originalFileUri, config)?.id ?: UUID.randomUUID().toString()
        val cachedUri = fileStore.loadFile(checksum, config.outputFormat)

        val entry = cutoutCacheEntry {
            id = checksum
            this.originalFileUri = originalFileUri
            this.cachedUri = cachedUri.value
            format = config.outputFormat.type
            crop = config.crop
            // Holds the creation time, cut to whole seconds.
            expiry = timestamp { seconds = Clock.System.now().epochSeconds }
        }

        dataStore.upsertEntry(entry)

        return cachedUri
    }

    @JvmName("getCachedUri")
    suspend fun getCachedUri(originalFileUri: String, config: ProcessingConfig): Uri2? {
        return findEntry(originalFileUri, config)?.cachedUri?.let { Uri2(it) }
    }

    @JvmName("findEntry")
    internal suspend fun findEntry(
        originalFileUri: String,
        config: ProcessingConfig
    ): CutoutCacheEntry? {
        // Linear scan over every stored entry, where the first one that matches all three keys
        // wins.
        return dataStore.readEntries().find {
            it.originalFileUri == originalFileUri
                && it.format == config.outputFormat.type
                && it.crop == config.crop
        }
    }

    suspend fun deleteEntry(originalFileUri: String, config: ProcessingConfig): Boolean {
        val entry = findEntry(originalFileUri, config) ?: return false
        dataStore.removeEntry(entry.id)
        // The result reports only the file deletion, and the record is already gone either way.
        return withContext(Dispatchers.IO + CoroutineName("CutoutFileStore")) {
            fileStore.delete(entry.id)
        }
    }

    suspend fun removeStaleEntries(keep: Set<Uri2>) {
        dataStore.readEntries().forEach { entry ->
            val originalFileUri = entry.originalFileUri
            // Wrapped in Uri2 so the lookup compares against the element type of the keep set.
            if (keep.contains(Uri2(originalFileUri)).not()) {
                dataStore.removeEntry(entry.id)
                withContext(Dispatchers.IO + CoroutineName("CutoutFileStore")) {
                    fileStore.delete(entry.id)
                }
            }
        }
    }
}
