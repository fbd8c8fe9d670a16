/*
 * Lets kotlinx.serialization read through a PrimitiveDecoder: the byte, short, int and long hooks
 * of AbstractDecoder pull straight from intDecoder, with serializersModule supplied by the caller.
 */
package app.codec3

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.encoding.AbstractDecoder

class DecoderAdapter(override val serializersModule: SerializersModule , public val intDecoder: PrimitiveDecoder) : AbstractDecoder() {
  override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
    TODO("Not yet implemented")
  }
  
  override fun decodeByte(): Byte {
    return intDecoder.decodeByte()
  }
  
  override fun decodeShort(): Short {
    return intDecoder.decodeShort()
  }
  
  override fun decodeInt(): Int {
    return intDecoder.decodeInt()
  }
  
  override fun decodeLong(): Long {
    return intDecoder.decodeLong()
  }
}
