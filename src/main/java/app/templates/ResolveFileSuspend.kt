/*
 * Exports a preview and returns the exporter's result: a GIF only when fallbackDimensions is set
 * and the export has an animation, otherwise a WebP.
 */
package app.templates

import app.data.ExportInfo
import app.datatypes.Uri2
import java.io.File

internal suspend fun resolveFileSuspend(
    fallbackDimensions: Boolean,
    exportInfo: ExportInfo,
    previewExporter: PreviewExporter,
    workingDir: File?,
): Uri2? {
    val filePath = when (fallbackDimensions && exportInfo.hasAnimation) {
        true ->
            previewExporter.exportGif(exportInfo, workingDir)

        else ->
            previewExporter.exportWebp(exportInfo, workingDir)
    }
    return filePath
}
