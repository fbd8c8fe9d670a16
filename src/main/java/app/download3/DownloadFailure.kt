/*
 * Wraps a downloader error as an asset sync error, printed as Downloader(error=...).
 */
package app.download3

import app.download2.DownloadError

data class DownloadFailure(
    val error: DownloadError,
) : AssetSyncError {
    override fun toString(): String = "Downloader(error=$error)"
}
