/*
 * Event carrying only a focus-dispatch callback. Its tag is a single ClassTag created once in the
 * companion and shared by every instance.
 */
package app.render5

import app.event.base.EventSource
import app.ui.focus.FocusDispatchFunction
import app.event.key.ClassTag

data class DeleteStickerEvent(
  val onConsumed: FocusDispatchFunction
): EventSource {

  /**
   * Declared in the body, so the data class equals and hashCode ignore it.
   */
  override val type: ClassTag = TYPE
  companion object {
    val TYPE: ClassTag = ClassTag(DeleteStickerEvent::class.java)
  }
}
