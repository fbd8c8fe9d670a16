/*
 * Wraps a SelectionEvent as an event source whose queue is the single tag held in the companion.
 */
package selection

import app.event.base.EventSource
import app.event.key.ClassTag

@JvmInline
value class ChangeSelectionEvent(val change: SelectionEvent) : EventSource {
	override val queue get() = tag
	
	companion object {
		val tag = ClassTag(ChangeSelectionEvent::class.java)
	}
}
