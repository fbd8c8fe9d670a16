package app.output

import android.content.Context
import android.media.MediaMetadataRetriever
import app.uri.UriUtils

/** Points a [MediaMetadataRetriever] at a media uri as the app keeps it: a bundled asset, or a file or content uri. */
object RetrieverSource {
    fun setDataSource(retriever: MediaMetadataRetriever, context: Context, uri: String) {
        val parsed = UriUtils.parse(uri)
        val assetPath = UriUtils.assetPath(parsed)
        if (assetPath != null) {
            context.assets.openFd(assetPath).use { retriever.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
        } else {
            retriever.setDataSource(context, parsed)
        }
    }
}
