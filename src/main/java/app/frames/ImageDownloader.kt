/*
 * Resolves an image request to a local cache entry, downloading over HTTP only when no cached
 * entry matches the source URL. load searches the cache first; on a miss it fetches the image,
 * creates a new entry and streams the response body into that entry's file. Failures in download
 * and writeBody are raised through a shared Releasable that load releases on each exit and turns
 * into a Left.
 */
package app.frames

import app.analytics3.extractRaisedValue
import app.files.image.BySourceUrl
import app.files.image.ByUrl
import app.files.image.ImageCacheEntry
import app.files.image.ImageSourceUrl
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.imagecache.FindCacheEntryCoroutine
import app.imagecache.ImageCacheFiles
import app.network.http.HttpClientProvider
import app.util.AppHelpers.executeWrapped
import effect2.Releasable
import errors.ErrorReporter
import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import result2.ExceptionError
import result2.HttpFailure
import result2.ImageDownloadError
import result2.ImageLoaderResult
import result2.Request

class ImageDownloader(val imageCache: ImageCacheFiles, httpClientFactory: HttpClientProvider) {

    /**
     * Created once per downloader with an empty configuration block and shared by every download.
     */
    val httpClient: HttpClient = httpClientFactory.createClient { }

    /**
     * Entries whose source is not an ImageSourceUrl map to an empty source URL.
     */
    fun toRequestInfo(entry: ImageCacheEntry) = ImageLoaderResult(
        entry.id,
        entry.uri,
        (entry.source as? ImageSourceUrl)?.url ?: "",
        entry.extension
    )

    /**
     * Declared on Releasable so raise targets the sink owned by load.
     */
    suspend fun Releasable.download(req: Request): HttpResponse {
        try {
            val url = req.downloadUrl()
            val result = httpClient.prepareGet {
                url(url)
            }.execute()
            // raise must return Nothing, since the catch below has no return, so a non-success
            // status ends the call here and only successful responses are returned.
            if (!result.status.isSuccess()) {
                raise(HttpFailure)
            }
            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            Logger2.log("failed to download", "KtorImageLoader", e)
            // Ends the call like any raise; the caught error is reported and logged first so the
            // cause survives.
            raise(ExceptionError(e))
        }
    }

    /**
     * The copy runs on Dispatchers.IO because FileOutputStream blocks, and use closes the file
     * even when copying fails.
     */
    private suspend fun Releasable.writeBody(r: HttpResponse, newEntry: ImageCacheEntry) {
        try {
            val bodyChannel = r.bodyAsChannel()
            withContext(Dispatchers.IO) {
                FileOutputStream(newEntry.file).use { fos ->
                    bodyChannel.copyTo(fos)
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            Logger2.log("failed to write to file", "KtorImageLoader", e)
            raise(ExceptionError(e))
        }
    }

    suspend fun load(req: Request): Result<ImageDownloadError, ImageLoaderResult> {
        val sink = Releasable()
        try {
            val sourceUrl = BySourceUrl(req.url)
            // The lookup runs on the cache's own dispatcher.
            val imageReq = withContext(imageCache.dispatcher) {
                FindCacheEntryCoroutine(imageCache, sourceUrl).run()
            }

            // A cache hit returns without any network request.
            if (imageReq != null) {
                val result = toRequestInfo(imageReq)
                sink.release()
                return Right(result)
            }

            val result = sink.download(req)
            // A cache entry is created only after a successful response has been received.
            val imageRequestInfo = executeWrapped {
                val newEntry = imageCache.createCacheEntry(req.format, ByUrl(req.url))
                sink.writeBody(result, newEntry)
                toRequestInfo(newEntry)
            }

            sink.release()
            return Right(imageRequestInfo)
        } catch (e: CancellationException) {
            sink.release()
            // errors emitted through the sink arrive here as a CancellationException
            return Left(extractRaisedValue(e, sink))
        } catch (e: Throwable) {
            // Anything not raised through the sink is reported and rethrown rather than returned
            // as a Left.
            sink.release()
            ErrorReporter.report(e)
            throw e
        }
    }
}
