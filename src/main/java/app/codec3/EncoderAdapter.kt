/*
 * Lets kotlinx.serialization write through a PrimitiveEncoder: the byte, short, int and long hooks
 * of AbstractEncoder forward each value unchanged to intEncoder.
 */
package app.codec3

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.encoding.AbstractEncoder

class EncoderAdapter(override val serializersModule: SerializersModule , public val intEncoder: PrimitiveEncoder) : AbstractEncoder() {
  override fun encodeByte(byte: Byte) {
    intEncoder.encodeByte(byte)
  }
  
  override fun encodeShort(short: Short) {
    intEncoder.encodeShort(short)
  }
  
  override fun encodeInt(int: Int) {
    intEncoder.encodeInt(int)
  }
  
  override fun encodeLong(long: Long) {
    intEncoder.encodeLong(long)
  }
}
