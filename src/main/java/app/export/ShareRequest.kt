/*
 * Bundles an export config, an output file and an ExportTarget into one EditorEffect, printed as
 * Share.
 */
package app.export

import export.ExportConfig
import java.io.File

data class ShareRequest(
    val config: ExportConfig,
    val file: File,
    val type: ExportTarget
) : EditorEffect {
    override fun toString(): String = "Share(config=$config, file=$file, type=$type)"
}
