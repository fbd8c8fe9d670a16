/*
 * Codec that converts ColorValue to and from four-float text such as Vector4f(1.0, 0.5, 0.0, 1.0),
 * in x, y, z, w order.
 */
package converters

import math.ColorValue
import app.codec2.Codec

object Vector4fConverter : Codec {
  val PATTERN = "Vector4f\\((.+), (.+), (.+), (.+)\\)".toRegex()

  /**
   * Text with no match throws IllegalStateException, and a part that is not a float throws
   * NumberFormatException.
   */
  override fun decode(string: String): ColorValue =
    PATTERN.find(string)?.let {
      val (x, y, z, w) = it.destructured
      ColorValue(x.toFloat(), y.toFloat(), z.toFloat(), w.toFloat())
    } ?: error("Failed to parse Vector4fc from $string")

  /**
   * The value must be a ColorValue; any other type throws ClassCastException.
   */
  override fun encode(value: Any?): String =
    (value as ColorValue).run { "Vector4f($x, $y, $z, $w)" }
}
