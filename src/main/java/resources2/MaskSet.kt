/*
 * IdSource whose nextId returns the same number on every call, copied from a shared ResourceKey;
 * release does nothing.
 */
package resources2

import app.ids.IdSource
import java.util.EnumMap
import resources.ResourceKey

class MaskSet(val masks: EnumMap<*, *>) :
  IdSource {
  /**
   * Read once when each instance is built, from the companion LOG key's id.
   */
  val level: Int = LOG.id

  override fun nextId(): Int = level

  override fun release() {}

  companion object {
    val LOG = ResourceKey(MaskSet::class.java)
  }
}
