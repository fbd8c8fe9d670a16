package streams

import java.io.EOFException
import java.io.InputStream

private fun InputStream.readByteOrThrow(): Int {
    val value = read()
    if (value == -1) throw EOFException()
    return value
}

/** Reads length bytes as an ASCII string. */
fun InputStream.readAsciiString(length: Int): String {
    val bytes = ByteArray(length) { readByteOrThrow().toByte() }
    return String(bytes, Charsets.US_ASCII)
}

/** Reads two bytes, low byte first, as a signed short. */
fun InputStream.readLittleEndianShort(): Short {
    val low = readByteOrThrow()
    return ((readByteOrThrow() shl 8) or low).toShort()
}

/** Reads two bytes, low byte first, as an unsigned value 0..65535. */
fun InputStream.readShortLE(): Int = readLittleEndianShort().toInt() and 0xFFFF
