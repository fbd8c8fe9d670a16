/*
 * Runs the music download against a BackendStub rule. registerDevice and musicRepository build the
 * repository on a scope the test owns, and MusicSource(music)(track) gives a flow of load states,
 * which is collected whole with toList. FileProvider's cached folders are cleared before and after
 * each test.
 */
package app.cache2

import app.testing.clearFileProviderCache
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.download.musicRepository
import app.flow9.MusicSource
import arrow.core.Either
import com.landetia.android.app.AppCore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import music.BelriLio
import music.CategorizedTrack
import music.CategoryName
import music.LoadError
import music.LoadedState2
import music.Loading
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackDownloadTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()

    /** The saved file's content URI: FileProvider's folders of an earlier test's data folder forgotten (StickersPickerTest). */
    @Before
    @After
    fun forgetFileProviderFolders() = clearFileProviderCache()

    @Test
    fun aPickedTrackIsDownloadedOnceIntoTheSessionStore() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val device = registerDevice(app, scope)
            val music = musicRepository(scope, device.connection, device.client, device.provider)
            // The last track list from the repository must be a Right, and the first track of its
            // first category is picked.
            val track = (music.trackUpdates.last() as Either.Right).value.values.first()[0]

            // The download's progress, then the saved file's uri; the store keeps the file's entry.
            val states = MusicSource(music)(track).toList()
            // This is the state just before the last one: progress at 1, so the download is
            // complete.
            assertEquals(Loading(1f), states[states.size - 2])
            // single() demands exactly one entry in the session store after the download.
            val entry = music.sessionStore.dataStore.getEntries(DecodeOptions).single().value
            assertEquals(LoadedState2(entry.uri), states.last())
            // The entry's metadata ties it to the track's download url.
            assertEquals(mapOf("track_url" to track.downloadUrl), entry.metadata)
            // The saved file must be 4170 bytes long.
            assertEquals(4170L, File(entry.file_).length())
            // Picked again, the track comes from the store: no second download.
            assertEquals(listOf(LoadedState2(entry.uri)), MusicSource(music)(track).toList())
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun aBelriLioTrackThatFailsShowsLoadingAgainThenItsError() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val device = registerDevice(app, scope)
            val music = musicRepository(scope, device.connection, device.client, device.provider)
            // The track's url points under the stub's address, at /music/none.mp3.
            val track = CategorizedTrack("none", CategoryName("Calm"), "${backend.url}/music/none.mp3")

            val states = MusicSource(music)(track).toList()
            // Progress never rose above 0 before the error.
            assertEquals(Loading(0f), states[states.size - 2])
            // Only the error's class is compared, not its contents.
            assertEquals(BelriLio::class, ((states.last() as LoadError).error)::class)
        } finally {
            scope.cancel()
        }
    }
}
