package app.cache2

import java.io.File
import java.util.UUID
import kotlinx.coroutines.withContext

suspend fun SessionFileCreator(
    store: SessionStore,
    uuid: UUID
): File {
    // Path is rootDir joined with the UUID string, so each UUID gets its own entry.
    val sessionDir = File(store.rootDir, uuid.toString())
    // File preparation runs on the store's dispatcher before the path is returned.
    withContext(store.dispatcher) {
        prepareFile(sessionDir)
    }
    return sessionDir
}

/** Makes the folder that the session's file goes in, so its download can write the file. */
private fun prepareFile(file: File) {
    file.parentFile?.mkdirs()
}
