/*
 * Decode request bundling a video URI, duration, optional layer and callback, scoped to
 * DecodeOptions.key.
 */
package app.editor.event

import android.net.Uri
import kotlin.time.Duration
import java.util.UUID

data class VideoSource(val uri: Uri, val duration: Duration, override val layerId: UUID?, override val onConsumed: (Any?) -> Any?) : DecodeOptions {
    override val scope get() = DecodeOptions.key

    override fun toString(): String {
        // Prints Video instead of the data-class name.
        return "Video(uri=$uri, duration=$duration, layerId=$layerId, onConsumed=$onConsumed)"
    }
}
