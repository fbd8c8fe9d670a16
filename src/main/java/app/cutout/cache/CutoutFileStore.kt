package app.cutout.cache

import android.net.Uri
import app.datatypes.Uri2
import app.logging.Logger2
import app.uri.UriUtils
import com.landetia.android.app.AppCore
import image.WebP
import java.io.File
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CutoutFileStore(
        @JvmField internal val context: AppCore
) {

    private val directory get() = File(context.filesDir, "cutout")

    /**
     * Makes an empty file for the entry, named by its id with the format's subtype as extension
     * ("a1" with webp gives cutout/a1.webp); a file already there under that name is replaced.
     */
    @JvmName("loadFile")
    internal suspend fun loadFile(
            entryId: String,
            format: WebP
    ) = withContext(context = CoroutineName("CutoutFileStore") + Dispatchers.IO) {
        directory.mkdirs()
        val file = File(directory, entryId + "." + format.subtype)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        Uri2(UriUtils.toPath(Uri.fromFile(file)))
    }

    /**
     * Deletes the first file whose name starts with the id; false when there is none or it fails,
     * a failure being logged and not thrown.
     */
    internal fun delete(entryId: String): Boolean = runCatching {
        directory.listFiles(CutoutIdFileFilter(entryId))?.firstOrNull()?.delete() ?: false
    }.onFailure {
        Logger2.error("Failed to delete file by id: $entryId", "CutoutFileStore", it)
    }.getOrDefault(false)
}
