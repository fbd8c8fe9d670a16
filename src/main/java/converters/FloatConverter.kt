/*
 * Codec that parses text into a Float and writes any Number as float text; non-Number values fail
 * the cast.
 */
package converters

import app.codec2.Codec

object FloatConverter : Codec {
  override fun decode(string: String): Float =
    string.toFloat()

  override fun encode(value: Any?): String =
    (value as Number).toFloat().toString()
}
