package app.edit.state

import android.net.Uri
import java.util.UUID
import kotlin.time.Duration
import app.ui.focus.FocusDispatchFunction
import app.event.AppScope

data class VideoEvent(
    val uri: Uri,
    val duration: Duration,
    val layerId: UUID?,
    override val onConsumed: FocusDispatchFunction
) : EditStateSpec {
    /**
     * Same EditStateSpec.KEY as PhotoEvent, so both report one queue.
     */
    override fun getQueue(): AppScope {
        return EditStateSpec.KEY
    }

    /**
     * Prints as Video(...), not with the VideoEvent class name.
     */
    override fun toString(): String {
        return "Video(uri=$uri, duration=$duration, layerId=$layerId, onConsumed=$onConsumed)"
    }
}
