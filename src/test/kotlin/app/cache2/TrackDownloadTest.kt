package app.cache2

import app.testing.clearFileProviderCache
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.download.FileDownloadStep
import app.download.musicRepository
import arrow.core.Either
import com.landetia.android.app.AppCore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
    fun aPickedTrackIsDownloadedIntoTheSessionStore() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val device = registerDevice(app, scope)
            val music = musicRepository(scope, device.connection, device.client, device.provider)
            val track = (music.trackUpdates.last() as Either.Right).value.values.first()[0]

            // The download reports its progress into the track's flow; the store then gives the saved entry.
            val states = channelFlow<Any?> {
                send(music.sessionStore.loadSession("track", FileDownloadStep(music, track.downloadUrl, this)))
            }.toList()
            assertEquals(Loading(1f), states[states.size - 2])
            val entry = ((states.last() as Either.Right<*>).value as WrappedEntry).value
            assertEquals(mapOf("track_url" to track.downloadUrl), entry.metadata)
            assertEquals(4170L, File(entry.file_).length())
            assertEquals(listOf(entry), music.sessionStore.dataStore.getEntries(DecodeOptions).map { it.value })
        } finally {
            scope.cancel()
        }
    }
}
