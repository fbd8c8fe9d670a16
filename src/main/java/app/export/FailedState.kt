/*
 * State after a failed export, keeping the exception together with the scene and the preview URI.
 */
package app.export

import android.net.Uri
import app.reel.sink.Sink
import app.datatypes.MediaScene

internal data class FailedState(
    val exception: Throwable,
    val scene: MediaScene,
    val preview: Uri,
    override val sink: Sink
) : ExportState {
    override fun toString() = "Failed(exception=$exception, scene=$scene, preview=$preview, sink=$sink)"
}
