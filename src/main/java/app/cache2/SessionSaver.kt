/*
 * Downloads a session into a new file and saves a cache entry for it. Download failures are
 * reported and carried as a Left through the releasable, whose unwrapped value becomes the entry's
 * metadata. A release hook is registered before the entry is stored and returned.
 */
package app.cache2

import app.download.FileDownloadStep
import app.functional.Left
import app.functional.StepResult as Result
import app.functional.Right
import app.cyvivan.CyviVanCacheEntry
import assets.AssetSource
import assets.create
import binding.unwrapResult
import effect2.Releasable
import java.time.Instant
import java.util.UUID
import reporting.ErrorReporter
import app.files.ExternalError
import app.files.ExternalThrowable
import result.ResultError
import sources.EntrySource

suspend fun AssetSource.SessionSaver(
    releasable: Releasable,
    uuid: UUID,
    label: String?,
    store: SessionStore,
    step: FileDownloadStep
): WrappedEntry {
    val outputFile = this.create({ SessionFileCreator(store, uuid) }, { _, _ -> })

    // Every Throwable from the step is reported and turned into a Left, so a failure continues
    // through bind instead of propagating from here.
    val downloadResult: Result = try {
        Right(step(outputFile))
    } catch (t: Throwable) {
        ErrorReporter.report(t)
        Left(ExternalThrowable(t))
    }

    val unwrapped = releasable.bind(downloadResult).let {
        when (it) {
            is Right -> Right(it.value)
            is Left -> Left(ExternalError(it.value))
        }
    }.let { unwrapResult(releasable, it) }

    // The id and the file's directory both come from the same uuid, which the release hook also
    // uses as its fetch key.
    val newSync = CyviVanCacheEntry(
        id = uuid.toString(),
        metadata = unwrapped,
        mimeType = label,
        file_ = outputFile.toString(),
        uri = store.fileProvider.toContentUri(outputFile).toString(),
        createdAt = Instant.now(),
        unknownFields = EntrySource.Default
    )

    this.onRelease { RemoteSyncCheck(it, store, uuid) }

    val didSave = store.dataStore.putEntry(newSync)
    // A write that replaced a stored entry (the same uri) is reported through releasable.fail.
    if (didSave) {
        releasable.fail(ResultError.instance)
    }

    return WrappedEntry(newSync)
}
