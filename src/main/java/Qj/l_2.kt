package Qj

import M3.c_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * Wire's served [ProtoAdapter] under the short name and member names the proto adapters use:
 * [b] decodes, [c] and [d] encode forwards and in reverse, [h] is the encoded size; [f], [g] and [i]
 * are the tagged forms and [a] the repeated adapter. The companion's adapters are Wire's scalar ones.
 */
abstract class l_2<E>(
    private val encoding: FieldEncoding,
    type: KClass<*>?,
    syntax: Syntax,
    identity: Any?,
) : ProtoAdapter<E>(encoding, type, null, syntax, @Suppress("UNCHECKED_CAST") (identity as E?), null) {
    abstract fun b(reader: m_2): E
    abstract fun c(writer: c_2, value: E)
    abstract fun d(writer: p_2, value: E)
    abstract fun h(value: E): Int

    final override fun decode(reader: ProtoReader): E = b(m_2(reader))
    final override fun encode(writer: ProtoWriter, value: E) = c(c_2(writer), value)
    final override fun encode(writer: ReverseProtoWriter, value: E) = d(p_2(writer), value)
    final override fun encodedSize(value: E): Int = h(value)
    override fun redact(value: E): E = value

    fun f(writer: c_2, tag: Int, value: E?) = encodeWithTag(writer.writer, tag, value)
    fun g(writer: p_2, tag: Int, value: E?) = encodeWithTag(writer.writer, tag, value)
    fun i(tag: Int, value: E?): Int = encodedSizeWithTag(tag, value)
    fun a(): l_2<List<E>> = Served(asRepeated(), encoding)

    /** One of Wire's own adapters under these member names. */
    internal class Served<E>(private val adapter: ProtoAdapter<E>, encoding: FieldEncoding) :
        l_2<E>(encoding, adapter.type, adapter.syntax, adapter.identity) {
        override fun b(reader: m_2): E = adapter.decode(reader.reader)
        override fun c(writer: c_2, value: E) = adapter.encode(writer.writer, value)
        override fun d(writer: p_2, value: E) = adapter.encode(writer.writer, value)
        override fun h(value: E): Int = adapter.encodedSize(value)
        override fun redact(value: E): E = adapter.redact(value)
        override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: E?) = adapter.encodeWithTag(writer, tag, value)
        override fun encodeWithTag(writer: ReverseProtoWriter, tag: Int, value: E?) = adapter.encodeWithTag(writer, tag, value)
        override fun encodedSizeWithTag(tag: Int, value: E?): Int = adapter.encodedSizeWithTag(tag, value)
    }

    companion object {
        @JvmField val h: l_2<Int> = Served(ProtoAdapter.INT32, FieldEncoding.VARINT)
        @JvmField val k: l_2<Long> = Served(ProtoAdapter.INT64, FieldEncoding.VARINT)
        @JvmField val o: l_2<String> = Served(ProtoAdapter.STRING, FieldEncoding.LENGTH_DELIMITED)
        @JvmField val t: l_2<java.time.Instant> = Served(ProtoAdapter.INSTANT, FieldEncoding.LENGTH_DELIMITED)
    }
}
