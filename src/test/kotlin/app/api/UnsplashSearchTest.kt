/*
 * Checks the Unsplash search against the backend stub that the rule starts. Before each test the
 * stub's url goes into the UnsplashApi system property, and after each test it is cleared. Both
 * tests drive a paging source over one shared api instance. The first loads the first page of a
 * "beach" search and resolves a picked photo through ItemLoader. The second appends page 2 of the
 * plain feed and expects an empty page with no next key.
 */
package app.api

import androidx.paging.PagingSource
import app.backend.BackendStub
import app.network.http.HttpClientProvider
import app.unsplash.model.UnsplashPhoto
import app.unsplash.resources.UnsplashApi
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test

class UnsplashSearchTest {
    @get:Rule
    val backend = BackendStub()

    @Before
    fun pointAtTheStandIn() {
        System.setProperty(UnsplashApi.PROPERTY, backend.url)
    }

    @After
    fun clear() {
        System.clearProperty(UnsplashApi.PROPERTY)
    }

    private val api = UnsplashApi(HttpClientProvider { config -> HttpClient(OkHttp, config) })

    @Test
    fun searchesPhotosAndResolvesThePickedOnesDownloadUrl() = runBlocking {
        // Refresh with a null key asks for the first page, with a load size of 10 and no
        // placeholders; if the load returns an error result instead of a Page, the cast throws and
        // the test fails.
        val page = CriteriaPagingSource(api, "beach")
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page<Int, UnsplashPhoto>
        assertEquals(listOf("ph-1", "ph-3", "ph-5"), page.data.map { it.id })
        // Three results fit on the first page.
        assertNull(page.nextKey)
        assertEquals("${backend.url}/unsplash/ph-3-full.jpg", ItemLoader(api).loadItem(page.data[1].id))
        // The API's download_location is what the background picker hands on with a picked photo.
        assertEquals("/photos/ph-3/download", page.data[1].links.downloadLocation)
    }

    @Test
    fun thePhotoFeedEndsAtAnEmptyPage() = runBlocking {
        // Every photo of the feed fits on page 1, so page 2 is empty.
        val page = ApiPagingSource(api).load(PagingSource.LoadParams.Append(2, 50, false))
        // Append with key 2 requests the page after page 1; the cast fails the test if the load
        // returned an error result.
        assertEquals(emptyList<UnsplashPhoto>(), (page as PagingSource.LoadResult.Page<Int, UnsplashPhoto>).data)
        assertNull(page.nextKey)
    }
}
