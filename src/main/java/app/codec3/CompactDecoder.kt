/*
 * Decodes unsigned numbers stored behind one lead byte: a lead below ProtoConstants.SHORT_MARKER
 * is the value itself, while a marker lead says a short, int or long follows. The three compact
 * readers pull every byte through the PrimitiveDecoder overrides, which forward unchanged to
 * delegate, so they consume one stream in order.
 */
package app.codec3

import protocol.ProtoConstants

// Reads unsigned values whose first byte either holds the value itself or marks the width that follows.
class CompactDecoder(val delegate: PrimitiveDecoder) : PrimitiveDecoder {
  public fun decodeCompactShort(): UShort {
    val first = decodeByte().toUByte()
    // The unsigned lead is compared as an Int; a lead of 200 returns 200 without reading further.
    if(first.toInt() < ProtoConstants.SHORT_MARKER.toInt()) {
      return first.toUShort()
    }
    if(first == ProtoConstants.SHORT_MARKER) {
      return decodeShort().toUShort()
    }
    // Any other lead ends here, including INT_MARKER, which decodeCompactShort does not accept.
    throw IllegalStateException("unreachable")
  }
  
  public fun decodeCompactInt(): UInt {
    val first = decodeByte().toUByte()
    if(first < ProtoConstants.SHORT_MARKER) {
      return first.toUInt()
    }
    if(first == ProtoConstants.SHORT_MARKER) {
      // decodeShort gives a signed Short; toUShort keeps its bits, so -25536 reads back as 40000
      // before widening.
      return decodeShort().toUShort().toUInt()
    }
    if(first == ProtoConstants.INT_MARKER) {
      return decodeInt().toUInt()
    }
    throw IllegalStateException("unreachable")
  }
  
  public fun decodeCompactLong(): ULong {
    val first = decodeByte().toUByte()
    if(first < ProtoConstants.SHORT_MARKER) {
      return first.toULong()
    }
    if(first == ProtoConstants.SHORT_MARKER) {
      return decodeShort().toUShort().toULong()
    }
    if(first == ProtoConstants.INT_MARKER) {
      return decodeInt().toUInt().toULong()
    }
    if(first == ProtoConstants.LONG_MARKER) {
      return decodeLong().toULong()
    }
    throw IllegalStateException("unreachable")
  }
  
  override fun decodeByte(): Byte {
    return delegate.decodeByte()
  }
  
  override fun decodeShort(): Short {
    return delegate.decodeShort()
  }
  
  override fun decodeInt(): Int {
    return delegate.decodeInt()
  }
  
  override fun decodeLong(): Long {
    return delegate.decodeLong()
  }
  
  override fun decodeNested(): PrimitiveDecoder {
    return delegate.decodeNested()
  }
}
