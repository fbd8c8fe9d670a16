/*
 * Wraps a ColorValue as an IdSource whose equality and hash depend only on the color; nextId
 * returns the id read from the companion LOG once at construction, and release does nothing.
 */
package app.export2

import app.datatypes.Color2 as Color
import graphics.ColorValue
import app.ids.IdSource
import app.transition.TransitionLoaderFactory

class ClearColor(
  val color: ColorValue
) : IdSource {
  private val layer = LOG.id
  override fun nextId() = layer
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClearColor) return false
    if (color != other.color) return false
    return true
  }
  override fun hashCode(): Int {
    return color.hashCode()
  }
  override fun release() {

  }
  override fun toString(): String =
    "ClearColor(color=${Color.formatColor(color)})"
  companion object {
    val LOG = TransitionLoaderFactory(ClearColor::class.java)
  }
}
