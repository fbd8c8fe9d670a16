/*
 * Downloads an asset over HTTP into a file stream and reads its metadata from response headers.
 * The download path sends a GET, parses the headers into AssetMetadata, checks the status, copies
 * the body on the IO dispatcher and compares the byte count with the advertised length.
 * fetchMetadata parses the same headers from a HEAD request. Both share one client built at
 * construction, and request and write failures come back as DownloadError values.
 */
package app.download2

import app.errors.MissingHeader
import app.network.http.HttpClientProvider
import app.network.http.withLogging
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.nonEmptyListOf
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.raise.zipOrAccumulate
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.request.prepareGet
import io.ktor.client.request.prepareHead
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.copyTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.toKotlinInstant
import java.io.FileOutputStream
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlin.math.max
import kotlin.time.Duration.Companion.minutes
import obsalin.AssetMetadata

class ObsaLinDownloader(
    httpClientFactory: HttpClientProvider
) : AssetDownloader {

    /**
     * One client, with logging and timeouts, serves both GET downloads and HEAD metadata requests
     * for the object's lifetime.
     */
    private val client: HttpClient = httpClientFactory
        .withLogging(
            "KtorObsaLinDownloader",
            LogLevel.INFO,
        )
        .createClient {
            // The long request timeout bounds the whole transfer of a large file, while connect
            // and socket timeouts catch stalled connections much sooner.
            install(HttpTimeout) {
                requestTimeoutMillis = REQUEST_TIMEOUT.inWholeMilliseconds
                connectTimeoutMillis = CONNECT_TIMEOUT.inWholeMilliseconds
                socketTimeoutMillis = SOCKET_TIMEOUT.inWholeMilliseconds
            }
        }

    /**
     * English locale keeps day and month names parseable whatever the default locale is.
     */
    private val httpDateFormat = DateTimeFormatter.ofPattern(
        "EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)

    /**
     * Downloads [url] into [output] and checks the written size against the advertised content length.
     */
    override suspend fun download(
        url: String,
        output: FileOutputStream,
        notifyProgress: (bytesReceived: Long, contentLength: Long?) -> Unit
    ): Either<DownloadError, BufferTracker> = either {
        val response = Either.catch {
            client.prepareGet(url) {
                onDownload { bytesReceived, contentLength -> notifyProgress(bytesReceived, contentLength) }
            }.execute()
        }.mapLeft { RequestFailed(it) }.bind()

        // Headers are parsed before the status is checked, so an error response without these
        // headers fails as InvalidMetadata, not HttpStatusError.
        val metadata = parseMetadata(response).mapLeft { InvalidMetadata(it) }.bind()

        if (!response.status.isSuccess())
            // The response body text goes into the error alongside the status code and
            // description.
            raise(HttpStatusError(response.status.value, response.status.description, response.body<String?>()))

        val downloadBytes = Either.catch {
            val channel = response.bodyAsChannel()
            // Writes to FileOutputStream block, so the copy runs on the IO dispatcher, and copyTo
            // returns the number of bytes copied.
            withContext(Dispatchers.IO) { channel.copyTo(output) }
        }.mapLeft { WriteFailed(it) }.bind()

        // With content-length "1024" and 1000 bytes written, this raises SizeMismatch(1024, 1000).
        // A non-numeric or negative length counts as 0, so any non-empty body mismatches.
        if (downloadBytes != metadata.size)
            raise(SizeMismatch(metadata.size, downloadBytes))

        BufferTracker(metadata, downloadBytes, url)
    }

    private fun parseMetadata(response: HttpResponse): Either<NonEmptyList<MissingHeader>, AssetMetadata> = either {
        // Every missing header is collected instead of stopping at the first one.
        zipOrAccumulate(
            { ensureNotNull(response.headers["content-type"]) { MissingHeader.of("content-type") } },
            { ensureNotNull(response.headers["content-length"]) { MissingHeader.of("content-length") } },
            { ensureNotNull(response.headers["last-modified"]) { MissingHeader.of("last-modified") } },
            { ensureNotNull(response.headers["etag"]) { MissingHeader.of("etag") } },
        ) { contentType, contentLength, httpLastModifiedDate, eTag ->
            AssetMetadata(
                mimeType = contentType,
                size = max(contentLength.toLongOrNull() ?: 0L, 0L),
                modified = try {
                    // A date that fails to parse is reported as a missing last-modified header,
                    // not as a separate error.
                    ZonedDateTime.parse(httpLastModifiedDate, httpDateFormat).toInstant().toKotlinInstant()
                } catch (e: DateTimeParseException) {
                    raise(nonEmptyListOf(MissingHeader.of("last-modified")))
                },
                eTag = eTag)
        }
    }

    override suspend fun fetchMetadata(
        url: String
    ): Either<DownloadError, AssetMetadata> = either {
        // HEAD returns only headers, so this reads the metadata without transferring the asset.
        val response = Either.catch { client.prepareHead(url).execute() }
            .mapLeft { RequestFailed(it) }
            .bind()
        parseMetadata(response).mapLeft { InvalidMetadata(it) }.bind()
    }

    companion object {
        /**
         * Durations are turned into milliseconds when the client installs HttpTimeout.
         */
        internal val REQUEST_TIMEOUT = 15.minutes
        internal val CONNECT_TIMEOUT = 1.minutes
        internal val SOCKET_TIMEOUT = 1.minutes
    }
}
