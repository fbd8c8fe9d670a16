/*
 * Export result pairing the config used with the produced file and its stats.
 */
package export

import java.io.File

data class ExportSuccess(val config: ExportConfig, val file: File, val exportStats: ExportStats):
    ExportResult {
    override fun toString() = "Success(config=$config, file=$file, exportStats=$exportStats)"
}
