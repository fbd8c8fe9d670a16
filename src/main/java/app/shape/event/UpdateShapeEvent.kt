package app.shape.event

import app.event.base.EventSource
import app.event.key.ClassTag
import app.keys.TypeKey
import app.ui.focus.FocusDispatchFunction

data class UpdateShapeEvent(
   val update: ShapeSource,
   val onConsumed: FocusDispatchFunction,
) : EventSource {

   /**
    * Every instance reports the same companion key, whatever update it carries.
    */
   override val eventKey: TypeKey
      get() = key

   companion object {
      @JvmField val key = ClassTag(UpdateShapeEvent::class.java)
   }
}
