package app.download3

import app.backend.BackendStub
import app.datatypes.AssetPath
import app.files.ByPath
import arrow.core.Either
import app.testing.AssetHost
import app.testing.ListedFolders
import app.testing.graphAssetSync
import java.io.File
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

    private val host = AssetHost().apply {
        put("stickers/a.png", ByteArray(1500) { it.toByte() }, "\"1\"")
        put("stickers/b.png", ByteArray(700) { 7 }, "\"1\"")
    }
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun stop() {
        System.clearProperty(DefaultObsaLinSync.PROPERTY)
        host.server.stop(0)
        scope.cancel()
    }

    @Test
    fun aFolderIsFetchedIntoTheStorageAndAgainOnlyWhereItChanged() = runBlocking {
        val (storage, sync) = graphAssetSync(host, folders, scope)

        // The path that the host doesn't know fails alone; nothing of it is kept.
        assertEquals(Either.Left(listOf("DownloadFailure")), sync.runSync("stickers", true).mapLeft { errors -> errors.map { it::class.simpleName } })
        assertEquals(emptyList<String>(), storage.lazyInstance.value.list()!!.toList())
        for ((path, body) in host.bytes) assertArrayEquals(body, File(storage.directory, path).readBytes())
        val stored = storage.query(ByPath(AssetPath("stickers"))).map { (it as ObsaLinFile).path to it.metadata.eTag }
        assertEquals(listOf("stickers/a.png" to "\"1\"", "stickers/b.png" to "\"1\""), stored)

        host.put("stickers/b.png", ByteArray(900) { 9 }, "\"2\"")
        host.fetched.clear()
        sync.runSync("stickers", true)
        assertEquals(listOf("stickers/b.png"), host.fetched.toList())
        assertArrayEquals(host.bytes["stickers/b.png"], File(storage.directory, "stickers/b.png").readBytes())
    }

    // The folder's paths, handed out once each.
    private val folders = ListedFolders { root -> host.bytes.keys + "$root/gone.png" }
}
