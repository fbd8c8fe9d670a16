/*
 * Event carrying a RenderAlpha update, an optional layer id and a callback.
 */
package app.render5

import app.event.base.EventSource
import app.ui.focus.FocusDispatchFunction
import app.event.key.ClassTag
import java.util.UUID

data class UpdateStickerEvent(
  val update: RenderAlpha,
  val layerId: UUID? = null,
  val onConsumed: FocusDispatchFunction
): EventSource {

  /**
   * Declared in the body, so it is left out of the generated equals, hashCode and copy.
   */
  override val type: ClassTag = TYPE

  companion object {
    val TYPE: ClassTag = ClassTag(UpdateStickerEvent::class.java)
  }
}
