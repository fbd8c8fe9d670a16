package app.download2

import arrow.core.Either
import java.io.FileOutputStream
import obsalin.AssetMetadata

/**
 * Fetches a remote asset: [download] writes its bytes to a file and checks them against the
 * server's metadata; [fetchMetadata] reads that metadata alone (ObsaLinDownloader over ktor).
 */
interface AssetDownloader {
    suspend fun download(
        url: String,
        output: FileOutputStream,
        notifyProgress: (bytesReceived: Long, contentLength: Long?) -> Unit
    ): Either<DownloadError, BufferTracker>

    suspend fun fetchMetadata(url: String): Either<DownloadError, AssetMetadata>
}
