package cutout

import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.connectivity.ConnectivityCheckSettings
import app.connectivity.awaitReady
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.network.http.BackendSettings
import arrow.core.Either
import image.NetworkError
import image.ProcessingConfig
import image.WebP
import io.ktor.utils.io.toByteArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import net.garrobex.HttpClientWrapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CutoutRequestTest {
    @get:Rule
    val backend = BackendStub()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun network() =
        NetworkStateHolder(NetworkStrategy(ApplicationProvider.getApplicationContext()), MutableStateFlow(ConnectivityCheckSettings()), scope)

    private fun dataSource(network: NetworkStateHolder = network()) =
        MattingDataSource(HttpClientWrapper("Robolectric test", "Android 15"), network)

    @Test
    fun theImageGoesOutAndItsCutoutComesBackUnlessOffline() = runBlocking {
        try {
            val image = "RIFF\u0000\u0000\u0000\u0000WEBPVP8 picture".toByteArray()
            val config = ProcessingConfig(WebP.WEBP, crop = true)

            // removeBackground gives the connection check one second (awaitReadyDefault); the JVM's first
            // check also loads the connectivity and probe classes, longer than that under load. Wait, as the
            // app's untimed callers do, until the probe has reached the stub once.
            val network = network()
            network.awaitReady()
            val cutout = dataSource(network).removeBackground(image.inputStream(), config)
            // The stand-in's cutout is the image it was sent.
            assertArrayEquals(image, (cutout as Either.Right).value.toByteArray())

            System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
            assertEquals(NetworkError, (dataSource().removeBackground(image.inputStream(), config) as Either.Left).value)
        } finally {
            scope.cancel()
        }
    }
}
