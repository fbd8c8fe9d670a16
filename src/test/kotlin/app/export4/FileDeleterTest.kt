/*
 * Checks that FileDeleter, called with an export's outcome, keeps the file only for Empty and
 * deletes it after a failure or a cancellation. Each case makes its own temp file and then checks
 * whether it still exists.
 */
package app.export4

import app.network2.CancelledOutcome
import app.network2.Empty
import app.network2.FailureOutcome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.util.concurrent.CancellationException

class FileDeleterTest {
    @Test
    fun anExportsFileStaysOnlyWhenTheExportCompleted() = runBlocking {
        val kept = File.createTempFile("export", ".mp4")
        FileDeleter(kept)(Empty)
        assertTrue(kept.exists())
        // The kept file is removed here so that the test leaves no temp file behind.
        kept.delete()

        val failed = File.createTempFile("export", ".mp4")
        FileDeleter(failed)(FailureOutcome(IllegalStateException("encoder")))
        assertFalse(failed.exists())

        val cancelled = File.createTempFile("export", ".jpg")
        FileDeleter(cancelled)(CancelledOutcome(CancellationException("closed")))
        assertFalse(cancelled.exists())
    }
}
