/*
 * State after a successful export, holding the preview, the export result, the template and the
 * sink.
 */
package app.export

import android.net.Uri
import app.categories.Template
import app.reel.sink.Sink
import app.datatypes.MediaScene
import export.ExportSuccess

internal data class ExportedState(
    val preview: Uri,
    val exportResult: ExportSuccess,
    val template: Template,
    override val sink: Sink
) : ExportState {
    /**
     * Read from the template once, when the state is built.
     */
    val scene: MediaScene = template.scene

    override fun toString() =
        "Exported(preview=$preview, exportResult=$exportResult, template=$template, sink=$sink)"
}
