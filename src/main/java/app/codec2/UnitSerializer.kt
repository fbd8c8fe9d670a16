/*
 * A Codec that ignores its input both ways: decoding returns the stored value, and encoding
 * disregards its argument.
 */
package app.codec2

internal class UnitSerializer(private val value: Unit) : Codec {
  override fun decode(string: String): Any? = value

  override fun encode(value: Any?): String = ""
}
