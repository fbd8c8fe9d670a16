package exitdialog

import app.event.AppScope
import app.event.base.EventSource
import app.gesture.EventTypeKey

/** What the GL renderer tells its world of its surface (GlRenderer). */
sealed interface DisconnectedAction : EventSource {
    /** The GL context is made, before the surface's size and the first frame. */
    object SurfaceReady : DisconnectedAction {
        val TYPE = EventTypeKey(SurfaceReady::class.java)

        override val queue: AppScope get() = TYPE
    }
}
