package app.download3

import app.backend.BackendStub
import app.datatypes.AssetPath
import app.files.ByPath
import arrow.core.Either
import app.testing.ListedFolders
import app.testing.graphAssetSync
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import obsalin.ObsaLinFile
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The remote assets' sync fetches an asset folder from the remote assets' host (a loopback host here, pointed at by
 * the sync's setting) into the graph's asset storage, a path that fails failing alone, and on the next run fetches
 * only the file whose metadata changed.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteAssetSyncTest {
    @get:Rule
    val backend = BackendStub()

    private val bytes = mutableMapOf("stickers/a.png" to ByteArray(1500) { it.toByte() }, "stickers/b.png" to ByteArray(700) { 7 })
    private val eTags = mutableMapOf("stickers/a.png" to "\"1\"", "stickers/b.png" to "\"1\"")
    private val fetched = ConcurrentLinkedQueue<String>()

    // Each path's bytes with the headers its metadata is read from; HEAD answers the headers alone.
    private val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/assets/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/assets/")
            val body = bytes[path] ?: return@createContext exchange.sendResponseHeaders(404, -1)
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.responseHeaders.add("Last-Modified", "Tue, 15 Dec 2026 10:00:00 GMT")
            exchange.responseHeaders.add("ETag", eTags.getValue(path))
            if (exchange.requestMethod == "HEAD") {
                exchange.responseHeaders.add("Content-Length", body.size.toString())
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            } else {
                fetched.add(path)
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        }
        start()
    }
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun stop() {
        System.clearProperty(DefaultObsaLinSync.PROPERTY)
        host.stop(0)
        scope.cancel()
    }

    @Test
    fun aFolderIsFetchedIntoTheStorageAndAgainOnlyWhereItChanged() = runBlocking {
        val (storage, sync) = graphAssetSync(host, folders, scope)

        // The path that the host doesn't know fails alone; nothing of it is kept.
        assertEquals(Either.Left(listOf("DownloadFailure")), sync.runSync("stickers", true).mapLeft { errors -> errors.map { it::class.simpleName } })
        assertEquals(emptyList<String>(), storage.lazyInstance.value.list()!!.toList())
        for ((path, body) in bytes) assertArrayEquals(body, File(storage.directory, path).readBytes())
        val stored = storage.query(ByPath(AssetPath("stickers"))).map { (it as ObsaLinFile).path to it.metadata.eTag }
        assertEquals(listOf("stickers/a.png" to "\"1\"", "stickers/b.png" to "\"1\""), stored)

        bytes["stickers/b.png"] = ByteArray(900) { 9 }
        eTags["stickers/b.png"] = "\"2\""
        fetched.clear()
        sync.runSync("stickers", true)
        assertEquals(listOf("stickers/b.png"), fetched.toList())
        assertArrayEquals(bytes["stickers/b.png"], File(storage.directory, "stickers/b.png").readBytes())
    }

    // The folder's paths, handed out once each.
    private val folders = ListedFolders { root -> bytes.keys + "$root/gone.png" }
}
