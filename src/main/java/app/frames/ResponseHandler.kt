/*
 * Loads an image cache entry for one request through the given asset source, then writes the
 * response body and returns request info built from that entry, which may be null.
 */
package app.frames

import app.files.image.ImageCacheEntry
import effect2.ResultSink
import app.release.wrapAction
import app.release.wrapWithReleaseLambda
import app.resource.AssetSource
import io.ktor.client.statement.HttpResponse
import result2.Request

internal class ResponseHandler(
    private val service: ImageDownloader,
    private val request: Request,
    private val handler: ResultSink,
    private val response: HttpResponse
) {

    suspend fun handle(source: AssetSource): ImageResponse? {
        val urlFetcher = UrlFetcher(service, request)
        val callback = wrapWithReleaseLambda(
            wrapAction { urlFetcher.fetch() }, FlowDispatcher(0, service, null)
        )
        val entry: ImageCacheEntry? = source.load(callback)
        ImageDownloader.writeBody(service, handler, response, entry)
        return ImageDownloader.toRequestInfo(entry)
    }
}
