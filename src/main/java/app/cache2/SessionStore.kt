/*
 * Runs one session save inside a fresh scope from Q.o and turns the outcome into a result. A
 * success becomes a Right with the entry, and a CancellationException is read back into the
 * scope's raised error as a Left. Any other Throwable is reported and rethrown.
 */
package app.cache2

import app.download.FileDownloadStep
import app.functional.Left
import app.functional.AnyResult as Result
import app.functional.Right
import app.util.AppHelpers
import com.google.android.gms.internal.measurement.Q
import app.export6.FileUriResolver
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import raising.extractRaisedValue
import reporting.ErrorReporter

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
            // A new random UUID on each call keeps each session's directory and entry id distinct.
            val entry = AppHelpers.executeWrapped {
                SessionSaver(
                    scope,
                    UUID.randomUUID(),
                    label,
                    this@SessionStore,
                    step
                )
            }
            scope.release()
            Right(entry)
        } catch (t: CancellationException) {
            scope.release()
            val e = extractRaisedValue(t, scope)
            Left(e)
        } catch (t: Throwable) {
            // The scope is released on each path, this one included, before the throwable is
            // rethrown.
            scope.release()
            ErrorReporter.report(t)
            throw t
        }
    }
}
