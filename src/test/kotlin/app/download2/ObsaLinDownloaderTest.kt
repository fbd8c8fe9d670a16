/*
 * Checks ObsaLinDownloader against a loopback HttpServer. A full response is streamed into a temp
 * file and yields the byte count and metadata read from its headers. Missing or unreadable
 * metadata headers yield an InvalidMetadata that names each one, and the refused body is not
 * written.
 */
package app.download2

import app.errors.MissingHeader
import app.network.http.HttpClientProvider
import arrow.core.Either
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.io.FileOutputStream
import java.net.InetSocketAddress

class ObsaLinDownloaderTest {
    /**
     * The bytes run 0 to 250 and repeat, so any dropped or reordered chunk changes the content
     * compared.
     */
    private val asset = ByteArray(3000) { (it % 251).toByte() }

    // A remote asset host on loopback: /font.ttf with the headers the asset's metadata is read from,
    // /bare.ttf without them.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/font.ttf") { exchange ->
            exchange.responseHeaders.add("Content-Type", "font/ttf")
            exchange.responseHeaders.add("Last-Modified", "Tue, 15 Dec 2026 10:00:00 GMT")
            exchange.responseHeaders.add("ETag", "\"v1\"")
            // A nonzero length makes the server send a fixed Content-Length of 3000.
            exchange.sendResponseHeaders(200, asset.size.toLong())
            exchange.responseBody.use { it.write(asset) }
        }
        createContext("/bare.ttf") { exchange ->
            exchange.sendResponseHeaders(200, asset.size.toLong())
            exchange.responseBody.use { it.write(asset) }
        }
        // The server is started while the test class is built, so every test finds it running.
        start()
    }
    /**
     * Port 0 asked the OS for a free port; the bound one is read back here.
     */
    private val base = "http://127.0.0.1:${server.address.port}"
    private val downloader = ObsaLinDownloader(HttpClientProvider { config -> HttpClient(OkHttp, config) })
    /**
     * The temp file starts empty and is deleted in stop.
     */
    private val target = File.createTempFile("obsalin", ".ttf")

    @After
    fun stop() {
        // Stopping with delay 0 closes the server at once so its port does not outlive the test.
        server.stop(0)
        target.delete()
    }

    @Test
    fun downloadsTheAssetWithItsMetadata() = runBlocking {
        // Holds the last received count the progress callback reported.
        var progress = 0L
        val result = FileOutputStream(target).use { out ->
            downloader.download("$base/font.ttf", out) { received, _ -> progress = received }
        }
        val done = (result as Either.Right).value
        assertArrayEquals(asset, target.readBytes())
        assertEquals(3000L, done.bytes)
        // The final progress callback reports the whole body.
        assertEquals(3000L, progress)
        assertEquals("font/ttf", done.metadata.mimeType)
        assertEquals("\"v1\"", done.metadata.eTag)
    }

    @Test
    fun aResponseWithoutMetadataHeadersIsRefusedNamingEachOne() = runBlocking {
        val result = FileOutputStream(target).use { downloader.download("$base/bare.ttf", it) { _, _ -> } }
        // The cast fails unless the download was refused with InvalidMetadata.
        val missing = ((result as Either.Left).value as InvalidMetadata).missing
        // Names are lower case and come in this order: content-type, last-modified, etag.
        assertEquals(listOf("content-type", "last-modified", "etag").map(MissingHeader::of), missing.toList())
        // A refused response leaves the output file empty.
        assertEquals(0L, target.length())
    }

    // An asset whose Last-Modified header is there but is not an HTTP date is refused naming that header.
    @Test
    fun aLastModifiedDateThatCannotBeReadIsRefusedNamingThatHeader() = runBlocking {
        // A context can be added to the running server, so this path exists for this test only.
        server.createContext("/undated.ttf") { exchange ->
            exchange.responseHeaders.add("Content-Type", "font/ttf")
            exchange.responseHeaders.add("Last-Modified", "yesterday")
            exchange.responseHeaders.add("ETag", "\"v1\"")
            exchange.sendResponseHeaders(200, asset.size.toLong())
            exchange.responseBody.use { it.write(asset) }
        }
        val result = FileOutputStream(target).use { downloader.download("$base/undated.ttf", it) { _, _ -> } }
        val missing = ((result as Either.Left).value as InvalidMetadata).missing
        // Content-Type and ETag are present here, so only last-modified is named.
        assertEquals(listOf(MissingHeader.of("last-modified")), missing.toList())
    }
}
