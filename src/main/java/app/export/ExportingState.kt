/*
 * State while an export runs; the scene is read from the template once, when the state is built.
 */
package app.export

import android.net.Uri
import app.categories.Template
import app.reel.sink.Sink
import app.datatypes.MediaScene

internal data class ExportingState(
    val template: Template,
    val preview: Uri,
    override val sink: Sink
) : ExportState {
    val scene: MediaScene = template.scene

    override fun toString() = "Exporting(template=$template, preview=$preview, sink=$sink)"
}
