/*
 * Wraps a Resolution as an IdSource; nextId returns the id read once from the companion LOG, and
 * release does nothing.
 */
package app.export2

import app.datatypes.Resolution
import resources.ResourceKey as TransitionLoaderFactory
import app.ids.IdSource

class SceneProperties(
  val resolution: Resolution
) : IdSource {
  private val layer = LOG.id
  override fun nextId() = layer
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SceneProperties) return false

    if (resolution != other.resolution) return false
    return true
  }
  override fun hashCode(): Int {
    var result = resolution.hashCode()
    // The constant false is mixed into the hash and shown as playAudio in toString, so only the
    // resolution distinguishes instances.
    result = 31 * result + false.hashCode()
    return result
  }
  override fun release() {

  }
  override fun toString(): String =
    "SceneProperties(resolution=$resolution, playAudio=${false})"
  companion object {
    val LOG = TransitionLoaderFactory(SceneProperties::class.java)
  }
}
