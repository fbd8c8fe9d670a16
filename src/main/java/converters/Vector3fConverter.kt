/*
 * Codec that converts Vector3 to and from text shaped like Vector3f(1.0, 2.0, 3.0).
 */
package converters

import math.Vector3
import app.codec2.Codec

object Vector3fConverter : Codec {
  val PATTERN = "Vector3f\\((.+), (.+), (.+)\\)".toRegex()

  /**
   * If the pattern finds no match, error throws IllegalStateException; if a captured part is not a
   * float, toFloat throws NumberFormatException.
   */
  override fun decode(string: String): Vector3 =
    PATTERN.find(string)?.let {
      val (x, y, z) = it.destructured
      Vector3(x.toFloat(), y.toFloat(), z.toFloat())
    } ?: error("Failed to parse Vector3f from $string")

  /**
   * Output such as Vector3f(1.0, 2.0, 3.0) matches PATTERN again, so decode(encode(v)) reads it
   * back.
   */
  override fun encode(value: Any?): String =
    (value as Vector3).run { "Vector3f($x, $y, $z)" }
}
