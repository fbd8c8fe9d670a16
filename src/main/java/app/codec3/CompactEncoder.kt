/*
 * Writes unsigned numbers in the shortest fitting form: one byte, or marker 251 plus a short, 252
 * plus an int, or 253 plus a long, all sent through delegate. The plain encode overrides forward
 * unchanged, so compact and fixed-width writes can share one stream.
 */
package app.codec3

// Writes values below 251 as a single byte; larger ones get a width marker (251 short, 252 int, 253 long).
class CompactEncoder(val delegate: PrimitiveEncoder) : PrimitiveEncoder {
  public fun encodeCompactShort(short: UShort) {
    // Values 0 to 250 take a single byte; 250u is written as the byte 250, which is -6 when
    // signed.
    if(short < 251u) {
      delegate.encodeByte(short.toUByte().toByte())
      return
    } 
    if(short <= UShort.Companion.MAX_VALUE) {
      delegate.encodeByte(251.toByte())
      // toShort keeps the 16 bits, so 40000u goes out after marker 251 as the Short -25536.
      delegate.encodeShort(short.toShort())
      return
    } 
    throw IllegalStateException("unreachable")
  }
  
  public fun encodeCompactInt(int: UInt) {
    if(int < 251u) {
      delegate.encodeByte(int.toUByte().toByte())
    } else if(int <= UShort.Companion.MAX_VALUE.toUInt()) {
      delegate.encodeByte(251.toByte())
      delegate.encodeShort(int.toUShort().toShort())
    } else if(int <= UInt.Companion.MAX_VALUE) {
      delegate.encodeByte(252.toByte())
      delegate.encodeInt(int.toInt())
    } else {
      throw IllegalStateException("unreachable")
    }
  }
  
  public fun encodeCompactLong(long: ULong) {
    if(long < 251u) {
      delegate.encodeByte(long.toUByte().toByte())
    } else if(long <= UShort.Companion.MAX_VALUE.toULong()) {
      delegate.encodeByte(251.toByte())
      delegate.encodeShort(long.toUShort().toShort())
    } else if(long <= UInt.Companion.MAX_VALUE.toULong()) {
      delegate.encodeByte(252.toByte())
      delegate.encodeInt(long.toUInt().toInt())
    } else if(long <= ULong.Companion.MAX_VALUE) {
      delegate.encodeByte(253.toByte())
      delegate.encodeLong(long.toLong())
    } else {
      throw IllegalStateException("unreachable")
    }
  }
  
  override fun encodeByte(byte: Byte) {
    delegate.encodeByte(byte)
  }
  
  override fun encodeShort(short: Short) {
    delegate.encodeShort(short)
  }
  
  override fun encodeInt(int: Int) {
    delegate.encodeInt(int)
  }
  
  override fun encodeLong(long: Long) {
    delegate.encodeLong(long)
  }
  
  override fun encodeNested(): PrimitiveEncoder {
    return delegate.encodeNested()
  }
}
