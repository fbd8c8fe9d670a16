package resources2

import app.android.Logger2
import app.ids.IdSource
import java.util.EnumMap

class MaskSet(val masks: EnumMap<*, *>) :
  IdSource {
  /**
   * Read once at construction, so nextId returns this same value every call.
   */
  val level: Int = LOG.level

  override fun nextId(): Int = level

  override fun release() {}

  companion object {
    val LOG = Logger2(MaskSet::class.java)
  }
}
