package app.download2

import app.datatypes.DataSize
import app.errors.MissingHeader
import arrow.core.NonEmptyList

/** Why a download failed (AssetDownloader); the sync reports it as DownloadFailure. */
sealed interface DownloadError

/** The request could not be made or answered. */
data class RequestFailed(val cause: Throwable) : DownloadError

/** The response lacked headers that the asset's metadata is read from. */
data class InvalidMetadata(val missing: NonEmptyList<MissingHeader>) : DownloadError

/** The server answered with a failure status. */
data class HttpStatusError(val code: Int, val description: String, val body: String?) : DownloadError

/** The body could not be written to the file. */
data class WriteFailed(val cause: Throwable) : DownloadError

/** The bytes written differ from the advertised content length (SizePair.java is its compiled form). */
data class SizeMismatch(val expected: Long, val actual: Long) : DownloadError {
    override fun toString(): String = "SizeMismatch(expected=${DataSize(expected)}, actual=${DataSize(actual)})"
}
