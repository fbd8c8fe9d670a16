package app.cutout.cache

import com.landetia.android.app.AppCore
import image.WebP
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CutoutFileStore(
        @JvmField internal val context: AppCore
) {

    /**
     * Makes an empty file for the entry, named by its id with the format's subtype as extension
     * ("a1" with webp gives cutout/a1.webp); a file already there under that name is replaced.
     */
    @JvmName("loadFile")
    internal suspend fun loadFile(
            entryId: String,
            format: WebP
    ) = withContext(context = CoroutineName("CutoutFileStore") + Dispatchers.IO) {
        val loader = CutoutFileCreator(
                this@CutoutFileStore,
                entryId,
                format,
                null
        )
        loader.getFile()
    }

    /**
     * Deletes the first file whose name starts with the id; false when there is none or it fails,
     * a failure being logged and not thrown.
     */
    internal fun delete(entryId: String): Boolean = CutoutFileDeleter(this, entryId, null).invoke(null, null) as Boolean
}
