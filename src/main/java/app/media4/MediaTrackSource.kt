/*
 * Opens a MediaExtractor on a uri, either from an asset file descriptor or through the context. It
 * then records tracks and selects each one as it is added.
 */
package app.media4

import android.content.Context
import android.media.MediaExtractor
import android.net.Uri
import app.logging.Logger2
import app.uri.UriUtils

class MediaTrackSource(context: Context, uri: Uri) {
    val extractor = MediaExtractor().apply {
        try {
            if (UriUtils.isAssetUri(uri)) {
                val path = UriUtils.assetPath(uri)
                val afd = path?.let { context.assets.openFd(it) }
                // An asset uri with no path only logs at level 3 and leaves the extractor without
                // a data source.
                if (afd != null) {
                    // use closes the descriptor once setDataSource returns.
                    afd.use { setDataSource(it) }
                } else {
                    Logger2.log(null, { "Failed to open asset: $uri" }, 3)
                }
            } else {
                setDataSource(context, uri, null)
            }
        } catch (e: Exception) {
            // A source that can't be opened releases the new extractor before the error goes on.
            release()
            throw e
        }
    }
    val tracks = ArrayList<ExtractorTrack>()

    fun addTrack(track: ExtractorTrack) {
        tracks.add(track)
        extractor.selectTrack(track.id)
    }
}
