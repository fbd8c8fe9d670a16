/*
 * Event carrying a video Uri, its Duration, a nullable layer id and a callback, queued under the
 * same EditStateSpec.KEY as PhotoEvent.
 */
package app.edit.state

import android.net.Uri
import java.util.UUID
import kotlin.time.Duration
import app.event.AppScope

data class VideoEvent(
    val uri: Uri,
    val duration: Duration,
    val layerId: UUID?,
    val onConsumed: (Any?) -> Any?
) : EditStateSpec {
    override val queue: AppScope get() = EditStateSpec.KEY

    /**
     * The transform is onConsumed itself.
     */
    override fun getTransform() = onConsumed

    override fun toString(): String {
        return "Video(uri=$uri, duration=$duration, layerId=$layerId, onConsumed=$onConsumed)"
    }
}
