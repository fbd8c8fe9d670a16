package app.frames

import app.backend.BackendStub
import app.testing.appGraph
import arrow.core.Either
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result2.HttpFailure
import result2.Request

@RunWith(RobolectricTestRunner::class)
class ImageDownloaderTest {
    @get:Rule
    val backend = BackendStub()

    /** The graph's downloader: a download that throws ends as the download error of that throwable, not as a throw. */
    @Test
    fun aDownloadThatThrowsEndsAsTheErrorOfItsThrowable() = runBlocking {
        val failure = IOException("offline")
        val downloader = appGraph().imageDownloader.get() as ImageDownloader
        val result = downloader.load(Request("https://images.example/missing.jpg", { throw failure }))
        assertEquals(Either.Left(result2.Exception(failure)), result)
    }

    /** The graph's downloader: an image the host answers with a 404 ends as the HTTP failure, not as the error of a throwable. */
    @Test
    fun anImageTheHostDoesNotHaveEndsAsAnHttpFailure() = runBlocking {
        val downloader = appGraph().imageDownloader.get() as ImageDownloader
        val result = downloader.load(Request("${backend.url}/stickers/missing.png"))
        assertEquals(Either.Left(HttpFailure), result)
    }
}
