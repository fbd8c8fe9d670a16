package app.gesture

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag
import java.util.UUID

/**
 * The story editor's listener of the layers its canvas's taps select, sent into the story's world
 * once (as the reels maker sends its SelectionGestureEvent): TapSelectionSystem calls it with the
 * id of each tapped selectable layer.
 */
internal class SelectLayerGestureEvent(val onSelect: (UUID) -> Unit) : EventSource {
    override val queue: AppScope get() = key

    companion object {
        val key = ClassTag(SelectLayerGestureEvent::class.java)
    }
}
