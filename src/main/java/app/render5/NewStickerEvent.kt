/*
 * Event carrying a sticker and a callback. As a data class its equality includes the callback, so
 * instances holding different lambdas differ.
 */
package app.render5

import app.event.base.EventSource
import app.event.key.ClassTag
import app.media13.StickerMediaType

data class NewStickerEvent(
  val sticker: StickerMediaType,
  val onConsumed: (Any?) -> Any?
): EventSource {

  override val queue: ClassTag = TYPE

  companion object {
    val TYPE: ClassTag = ClassTag(NewStickerEvent::class.java)
  }
}
