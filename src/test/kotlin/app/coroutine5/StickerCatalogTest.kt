/*
 * Loads the sticker catalog through StickersRepository and a ktor OkHttp client against the
 * BackendStub rule's server. The first test checks which categories are kept and in what order;
 * the second checks that an unreachable backend gives Left(MediaFailure).
 */
package app.coroutine5

import app.backend.BackendStub
import app.backend.UserInfoClient
import app.network.http.BackendSettings
import app.network.http.HttpClientProvider
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import repository.StickersRepository
import stickers2.MediaFailure
import java.net.ServerSocket

class StickerCatalogTest {
    @get:Rule
    val backend = BackendStub()

    /**
     * JUnit makes a new test instance per test, so each test gets its own catalog and HTTP client.
     */
    private val catalog = StickerCatalog(
        StickersRepository(UserInfoClient(HttpClientProvider { config -> HttpClient(OkHttp, config) }))
    )

    @Test
    fun listsTheBackendsStickerCategoriesInThePickersOrder() = runBlocking {
        val categories = (catalog.loadStickers() as Either.Right).value
        // Nature is listed before Love; Travel is no picker category.
        assertEquals(listOf("Nature", "Love"), categories.map { it.category })
        assertTrue(categories[0].stickers[0].firstGifFile()!!.endsWith("/stickers/nature-1.gif"))
        assertTrue(categories[1].stickers[1].paid)
    }

    @Test
    fun anUnreachableBackendIsANetworkFailure() = runBlocking {
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so the request fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:$closedPort")
        assertEquals(Either.Left(MediaFailure), catalog.loadStickers())
    }
}
