/*
 * Implements the photo picker's three Unsplash calls on one JSON client whose requests default to
 * baseUrl. Each call goes through execute, which throws UnsplashApiError with the status and body
 * text once its tries run out. Feed and search results become a PhotoPage, and the download call
 * parses straight to DownloadUrl.
 */
package app.unsplash.resources

import app.network.http.HttpClientProvider
import app.network.http.toJsonClientFactory
import app.network.http.withLogging
import app.unsplash.model.DownloadUrl
import app.unsplash.model.UnsplashPhoto
import com.landetia.android.app.unsplash.api.UnsplashApiError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.plugins.resources.get
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.Serializable

/**
 * The Unsplash API client. Its host is the `unsplash.url` setting (system property, or
 * `UNSPLASH_URL`), by default the service itself. A failure status is tried again up to
 * [ATTEMPTS] times, then thrown as [UnsplashApiError].
 */
internal class UnsplashApi(factory: HttpClientProvider) : PhotoApi {
    private val client: HttpClient = factory
        .withLogging(tag = "UnsplashApi")
        .toJsonClientFactory()
        .createClient {
            install(Resources)
            // Relative paths such as photos/ID/download resolve against this base.
            defaultRequest { url(baseUrl) }
        }

    override suspend fun listPhotos(page: Int, pageSize: Int): PhotoPage {
        val response = execute { client.get(Photos(page, pageSize)) }
        val photos = response.body<List<UnsplashPhoto>>()
        // The total comes from the X-Total header, and a missing or non-numeric header falls back
        // to the page's own count: 20 photos read with no header gives a total of 20.
        return PhotoPage(photos, response.headers["X-Total"]?.toIntOrNull() ?: photos.size)
    }

    override suspend fun searchPhotos(criteria: String, page: Int, pageSize: Int): PhotoPage {
        // Search wraps its photos in an object whose total field gives the count, so no header is
        // read.
        val result = execute { client.get(SearchPhotos(criteria, page, pageSize)) }.body<SearchResult>()
        return PhotoPage(result.results, result.total)
    }

    override suspend fun getDownloadUrl(photoId: String): DownloadUrl =
        execute {
            client.get("photos/$photoId/download") { parameter("client_id", CLIENT_ID) }
        }.body()

    private suspend fun execute(call: suspend () -> HttpResponse): HttpResponse {
        var attempt = 0
        while (true) {
            val response = call()
            if (response.status.isSuccess()) return response
            // The first two failures loop again and the third sets attempt to 3 and throws, so
            // each call sends at most three requests, with no pause between them.
            if (++attempt == ATTEMPTS) throw UnsplashApiError(response.status, response.bodyAsText())
        }
    }

    @Serializable
    private class SearchResult(val total: Int, val results: List<UnsplashPhoto>)

    companion object {
        const val PROPERTY: String = "unsplash.url"
        private const val ATTEMPTS = 3
        private const val CLIENT_ID = "YOUR_UNSPLASH_ACCESS_KEY"

        val baseUrl: String
            get() = System.getProperty(PROPERTY) ?: System.getenv("UNSPLASH_URL") ?: "https://api.unsplash.com/"
    }
}
