/*
 * Event that carries one ShapeSource update, such as a border or foreground color, plus a
 * callback; all instances share one class-based queue tag.
 */
package app.shape.event

import app.event.base.EventSource
import app.event.key.ClassTag
import app.keys.TypeKey

data class UpdateShapeEvent(
   val update: ShapeSource,
   val onConsumed: (Any?) -> Any?,
) : EventSource {

   override val queue: ClassTag
      get() = key

   companion object {
      @JvmField val key = ClassTag(UpdateShapeEvent::class.java)
   }
}
