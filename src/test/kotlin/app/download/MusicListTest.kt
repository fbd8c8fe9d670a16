package app.download

import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.registerDevice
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
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()

    @Test
    fun theMusicListLoadsByCategoryFromTheBackend() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val device = registerDevice(app, scope)
            val music = musicRepository(scope, device.connection, device.client, device.provider)
            val categories = (music.trackUpdates.last() as Either.Right).value
            assertEquals(listOf("Chill", "Party"), categories.keys.map { it.localizedCategory })
            val track = categories.values.first()[1]
            assertEquals("m-2" to "Late Night", track.id to track.name)
            assertTrue(track.downloadUrl.endsWith("music/m-2.mp3") && track.isPaid)

            // Offline, the list first says it is waiting for the network.
            System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
            val offlineConnection = NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope)
            val offline = musicRepository(scope, offlineConnection, device.client, device.provider)
            assertEquals(Either.Left(EmptyState), offline.trackUpdates.first())
        } finally {
            scope.cancel()
        }
    }
}
