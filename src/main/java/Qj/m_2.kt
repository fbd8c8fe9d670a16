package Qj

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import okio.BufferedSource

/** Wire's served [ProtoReader] under the short name and member names the proto adapters call. */
class m_2(val reader: ProtoReader) {
    constructor(source: BufferedSource) : this(ProtoReader(source))

    /** beginMessage */
    fun d(): Long = reader.beginMessage()

    /** nextTag */
    fun g(): Int = reader.nextTag()

    /** readString */
    fun k(): String = reader.readString()

    /** readUnknownField */
    fun l(tag: Int) = reader.readUnknownField(tag)

    /** addUnknownField */
    fun a(tag: Int, fieldEncoding: FieldEncoding, value: Any?) = reader.addUnknownField(tag, fieldEncoding, value)

    /** endMessageAndGetUnknownFields */
    fun e(token: Long): Fm.m_2 = Fm.m_2(reader.endMessageAndGetUnknownFields(token))
}
