package app.export6

import com.landetia.android.app.AppCore
import java.io.File

/**
 * The export's temporary files: each export writes a new file under the app's files/export folder,
 * which ExportViewModel and ReelViewModel empty when they are cleared.
 */
class ExportFileCreator(val context: AppCore) {
    fun createTempFile(extension: String): File {
        val folder = File(context.filesDir, "export")
        folder.mkdirs()
        return File.createTempFile("export_", ".$extension", folder)
    }
}
