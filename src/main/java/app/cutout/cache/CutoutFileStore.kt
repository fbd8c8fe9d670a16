package app.cutout.cache

import com.landetia.android.app.AppCore
import image.WebP
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CutoutFileStore(
        private val context: AppCore
) {

    internal suspend fun loadFile(
            entryId: String,
            format: WebP
    ) = withContext(context = CoroutineName("CutoutFileStore") + Dispatchers.IO) {
        val loader = CutoutFileCreator(
                fileStore = this@CutoutFileStore,
                entryId = entryId,
                format = format
        )
        loader.getFile()
    }
}
