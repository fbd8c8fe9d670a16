/*
 * Event that carries a ShapeMediaType and a callback; each instance's queue is the companion tag
 * built from this class.
 */
package app.shape.event

import app.event.base.EventSource
import app.event.key.ClassTag
import app.keys.TypeKey
import app.media13.ShapeMediaType

data class NewShapeEvent(
  val shape: ShapeMediaType,
  val onConsumed: (Any?) -> Any?,
) : EventSource {
   override val queue: ClassTag
      get() = key

   companion object {
      @JvmField val key = ClassTag(NewShapeEvent::class.java)
   }
}
