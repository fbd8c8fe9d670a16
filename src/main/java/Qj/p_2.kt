package Qj

import com.squareup.wire.ReverseProtoWriter

/** Wire's served [ReverseProtoWriter] under the short name and member names the proto adapters call. */
class p_2(val writer: ReverseProtoWriter) {
    /** writeBytes */
    fun d(value: Fm.m_2) = writer.writeBytes(value.bytes)
}
