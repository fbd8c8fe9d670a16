package Fm

import okio.ByteString

/** A message's unknown fields under the short name the proto classes use: okio's served [ByteString]. */
class m_2(val bytes: ByteString) {
    /** The size in bytes. */
    fun d(): Int = bytes.size

    override fun equals(other: Any?): Boolean = other is m_2 && other.bytes == bytes

    override fun hashCode(): Int = bytes.hashCode()

    override fun toString(): String = bytes.toString()

    companion object {
        @JvmField
        val N: m_2 = m_2(ByteString.EMPTY)
    }
}
