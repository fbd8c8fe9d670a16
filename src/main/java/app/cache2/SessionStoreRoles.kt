package app.cache2

import app.download.FileDownloadStep
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.util.AppHelpers
import com.google.android.gms.internal.measurement.Q
import app.export6.FileUriResolver
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import app.analytics3.extractRaisedValue
import reporting.ErrorReporter
import result.ByKeyword

// Left out of the build: SessionStore's two loads, moved here verbatim. loadSession waits on
// SessionSaver (assets.AssetSource, binding.unwrapResult, sources.EntrySource, result.ExternalError/
// ExternalThrowable/ResultError: written nowhere; CyviVanCacheEntry has no label/filePath/fileUri/
// frameSource parameters), on Q.o and on `Result` without type arguments; loadLatestSession on
// result.ByKeyword (nowhere), Condition, NoFilter and EntryStore.findFirst.
class SessionStore(
    val rootDir: File,
    val fileProvider: FileUriResolver,
    val dataStore: EntryStore,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * @return A [Right] with the saved [WrappedEntry], otherwise a [Left] with the raised error.
     */
    suspend fun loadSession(
        label: String?,
        step: FileDownloadStep
    ): Result = Q.o(null).let { scope ->
        try {
            // Each call uses a fresh random UUID, so each load gets its own file and id.
            val entry = AppHelpers.executeWrapped {
                SessionSaver(
                    scope,
                    UUID.randomUUID(),
                    label,
                    this@SessionStore,
                    step
                )
            }
            // The scope is released on every exit path: success, raised error or any other
            // throwable.
            scope.release()
            Right(entry)
        } catch (t: CancellationException) {
            scope.release()
            // A CancellationException carries the raised value, which becomes a Left instead of
            // propagating.
            val e = extractRaisedValue(t, scope)
            Left(e)
        } catch (t: Throwable) {
            scope.release()
            ErrorReporter.report(t)
            // Other throwables are reported, then rethrown unchanged.
            throw t
        }
    }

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
