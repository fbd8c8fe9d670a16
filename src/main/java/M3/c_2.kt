package M3

import com.squareup.wire.ProtoWriter

/** Wire's served [ProtoWriter] under the short name and member names the proto adapters call. */
class c_2(val writer: ProtoWriter) {
    /** writeBytes */
    fun u(value: Fm.m_2) = writer.writeBytes(value.bytes)
}
