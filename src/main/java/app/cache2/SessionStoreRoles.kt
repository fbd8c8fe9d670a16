package app.cache2

import app.export6.FileUriResolver
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import result.ByKeyword

// Left out of the build: SessionStore's loadLatestSession. It waits on result.ByKeyword (no file), Condition,
// NoFilter and a findFirst that EntryStore does not hold (the filters and findFirst of another version's store,
// datastore.DataStoreAccessor); no file calls it.
class SessionStore(
    val rootDir: File,
    val fileProvider: FileUriResolver,
    val dataStore: EntryStore,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * Returns the first stored entry matching the label, or null.
     */
    suspend fun loadLatestSession(
        label: ByKeyword?
    ): WrappedEntry? {
        // A null label matches every entry.
        val filter: Condition = label?.let { label ->
            ByCondition { entry ->
                label.check(entry)
            }
        } ?: NoFilter

        // Only the first match is wrapped; the result is null when nothing matches.
        return dataStore.findFirst(filter).firstOrNull()?.let { WrappedEntry(it) }
    }
}
