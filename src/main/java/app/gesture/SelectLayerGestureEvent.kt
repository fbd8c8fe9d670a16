package app.gesture

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag

/**
 * The story editor's listener of the layers its canvas's taps select, sent into the story's world
 * once (as the reels maker sends its SelectionGestureEvent): TapSelectionSystem calls it with each
 * tapped selectable layer's selection (its id, its mesh's quad and its transform, as the selection
 * overlay draws it).
 */
internal class SelectLayerGestureEvent(val onSelect: (SelectionState) -> Unit) : EventSource {
    override val queue: AppScope get() = key

    companion object {
        val key = ClassTag(SelectLayerGestureEvent::class.java)
    }
}
