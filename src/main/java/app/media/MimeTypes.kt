package app.media

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

/** The MIME type of a media uri, as ReelMediaLoader tells a reel's photos from its videos. */
object MimeTypes {
    /** A content uri's type as its provider gives it, any other uri's from its file extension; null when unknown (or the item is gone). */
    fun mimeTypeOf(context: Context, uri: String): String? {
        val parsed = Uri.parse(uri)
        if (parsed.scheme == ContentResolver.SCHEME_CONTENT) {
            // As the platform's own getType answers null when the provider fails (no such item, an unknown
            // uri), its type is unknown then; Robolectric's providers throw instead.
            return try {
                context.contentResolver.getType(parsed)
            } catch (e: Exception) {
                null
            }
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri).lowercase())
    }
}
