package app.shape.event

import app.event.base.EventSource
import app.event.key.ClassTag
import app.keys.TypeKey
import app.media13.ShapeMediaType
import app.ui.focus.FocusDispatchFunction

data class NewShapeEvent(
  val shape: ShapeMediaType,
  val onConsumed: FocusDispatchFunction,
) : EventSource {
   /**
    * Every instance reports the same companion key, whatever shape or callback it holds.
    */
   override val eventKey: TypeKey
      get() = key

   companion object {
      @JvmField val key = ClassTag(NewShapeEvent::class.java)
   }
}
