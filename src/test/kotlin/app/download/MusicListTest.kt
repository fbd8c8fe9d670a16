/*
 * Checks that the music repository, wired as in musicRepository, loads tracks grouped by category
 * from the stubbed backend, and that one whose network holder points at a dead address first
 * reports the empty state. A registered device supplies the connection, user source and device
 * info for the first repository; the offline one reuses the client and provider with its own
 * network holder.
 */
package app.download

import androidx.test.core.app.ApplicationProvider
import app.assets4.DeviceInfoProvider
import app.backend.BackendStub
import app.backend.UserInfoSource
import app.backend.registerDevice
import app.cache2.EntryStore
import app.cache2.SessionStore
import app.egl.PluginHost
import app.export6.FileUriResolver
import app.frames.FileDownloader
import app.network.http.HttpClientProvider
import app.track.TrackIdCache
import app.track.belrilio.BelriLioTrackIdCodec
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.io.File
import music2.MusicTrackUrls
import app.connectivity.ConnectivityCheckSettings
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.network.http.BackendSettings
import arrow.core.Either
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import music.EmptyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicListTest {
    /**
     * The backend stub is a JUnit rule, so it is up for each test and torn down after.
     */
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()

    @Test
    fun theMusicListLoadsByCategoryFromTheBackend() = runBlocking {
        // SupervisorJob keeps one failing child from cancelling the repositories' other
        // coroutines.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val device = registerDevice(app, scope)
            val music = musicRepository(scope, device.connection, device.client, device.provider)
            // last() waits for trackUpdates to finish; the cast throws if the final value is a
            // Left.
            val categories = (music.trackUpdates.last() as Either.Right).value
            assertEquals(listOf("Chill", "Party"), categories.keys.map { it.localizedCategory })
            // Index 1 is the second track in the first category's list.
            val track = categories.values.first()[1]
            assertEquals("m-2" to "Late Night", track.id to track.name)
            assertTrue(track.downloadUrl.endsWith("music/m-2.mp3") && track.isPaid)

            // Offline, the list first says it is waiting for the network.
            System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
            val offlineConnection = NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope)
            val offline = musicRepository(scope, offlineConnection, device.client, device.provider)
            // Only the first emission is read; the offline flow starts with Left(EmptyState).
            assertEquals(Either.Left(EmptyState), offline.trackUpdates.first())
        } finally {
            // Cancelling in finally stops every coroutine the repositories launched, even when an
            // assertion fails.
            scope.cancel()
        }
    }
}

/** The music repository as the graph's index 121 builds it, its files under this test's own folder. */
fun musicRepository(scope: CoroutineScope, connection: NetworkStateHolder, client: UserInfoSource, provider: DeviceInfoProvider): MediaDataSource2 {
    val app = ApplicationProvider.getApplicationContext<AppCore>()
    // The folder is wiped and remade on each call, so the offline repository starts without the
    // files the first one cached.
    val files = File(app.filesDir, "lift_files_cache").apply { deleteRecursively(); mkdirs() }
    val codec = BelriLioTrackIdCodec()
    return MediaDataSource2(
        scope, connection, client, provider,
        FileDownloader(HttpClientProvider { config -> HttpClient(OkHttp, config) }),
        SessionStore(files, FileUriResolver(app, "com.landetia.android.app.provider"), EntryStore(files, scope), Dispatchers.IO),
        TrackIdCache(MusicTrackUrls, codec), MusicTrackUrls, codec, PluginHost(null, 0),
    )
}
