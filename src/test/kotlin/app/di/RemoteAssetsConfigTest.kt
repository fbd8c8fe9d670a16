/*
 * Checks that a remote-assets store made by ServiceModule writes an entry into its folder, and
 * that a second store made later over the same folder reads the entry back equal, metadata
 * included.
 */
package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import obsalin.AssetMetadata
import obsalin.ObsaLinFile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteAssetsConfigTest {
    /**
     * TemporaryFolder gives each test an empty folder of its own and deletes it afterwards.
     */
    @get:Rule
    val root = TemporaryFolder()

    @Test
    fun storedFilesAreReadBackWithTheirMetadataFromTheConfigFileByAFreshStore() = runBlocking {
        val file = ObsaLinFile(
            "fonts/blank_story.ttf",
            AssetMetadata("font/ttf", 1200, Instant.fromEpochSeconds(1_700_000_000), "etag-1"),
            "https://cdn.example/fonts/blank_story.ttf",
        )
        // The first store runs under this job alone, so it can be stopped on its own.
        val job = Job()
        ServiceModule.createRemoteAssetsConfig(root.root, CoroutineScope(job), Dispatchers.IO).replaceValue(file)
        // Cancelling and joining ends the first store's coroutines before a second store is built
        // over the same folder.
        job.cancelAndJoin()

        // A new process's store: nothing in memory, the entry comes from remote_assets_config.pb.
        val store = ServiceModule.createRemoteAssetsConfig(root.root, CoroutineScope(Job()), Dispatchers.IO)
        // Equality covers the path, URL and every metadata field written above.
        assertEquals(file, store.readKey("fonts/blank_story.ttf"))
    }
}
