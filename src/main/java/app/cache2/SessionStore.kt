package app.cache2

import app.export6.FileUriResolver
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the file root, the content-URI provider, the entry store and the dispatcher used for file
 * preparation.
 */
class SessionStore(
    val rootDir: File,
    val fileProvider: FileUriResolver,
    val dataStore: EntryStore,
    val dispatcher: CoroutineDispatcher,
)
