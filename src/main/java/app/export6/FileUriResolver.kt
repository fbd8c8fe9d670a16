package app.export6

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The content URIs of the app's own files (cached images, saved music, exports) that it hands to
 * other apps or loaders: the served FileProvider under the app's authority (the graph's index 27,
 * with the authority of index 28), which the manifest declares with res/xml/file_paths.xml.
 */
class FileUriResolver(private val context: Context, private val authority: String) {
    fun toContentUri(file: File): Uri = FileProvider.getUriForFile(context, authority, file)
}
