/*
 * Event that holds only a callback; every instance reports the same class-based tag as its queue.
 */
package app.shape.event

import app.event.base.EventSource
import app.event.key.ClassTag
import app.keys.TypeKey

data class DeleteShapeEvent(
   val onConsumed: (Any?) -> Any?,
) : EventSource {
   override val queue: ClassTag
      get() = key

   companion object {
      @JvmField val key = ClassTag(DeleteShapeEvent::class.java)
   }
}
