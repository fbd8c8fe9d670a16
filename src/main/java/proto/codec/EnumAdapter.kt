/*
 * Encodes enum constants as their number in varint form, and decodes by mapping the number back
 * through the subclass's fromValue.
 */
package proto.codec

import M3.SurfaceAttributes
import java.net.ProtocolException
import kotlin.reflect.KClass

/** [ProtoAdapter] for an [EnumConstant]. */
abstract class EnumAdapter<E: EnumConstant>(
        type: KClass<*>, defaultValue: E?) : ProtoAdapter<E>(FieldEncoding.VARINT, type, Syntax.PROTO_3, defaultValue, 0) {

    abstract fun fromValue(i: Int): E?

    @Throws(ProtocolException::class)
    override fun decode(reader: ProtoReader): E {
        val i = reader.readVarint32()

        // A number with no matching constant fails with EnumDecodeException instead of falling
        // back to the default.
        return this.fromValue(i) ?: throw EnumDecodeException(i, type)
    }

    override fun encode(writer: SurfaceAttributes, e: E) {
        writer.writeVarint32(e.value)
    }

    override fun encodeReverse(writer: ProtoWriter, e: E) {
        writer.writeVarint32(e.value)
    }

    // Size of the value as a varint: 7 payload bits per byte, negatives take 5 bytes.
    override fun encodedSize(e: E): Int {
        val value = e.value
        // For example, 300 has bits above 0x7f but none above 0x3fff, so it takes 2 bytes.
        return if ((value and 0x7f.inv()) == 0) 1
        else if ((value and 0x3fff.inv()) == 0) 2
        else if ((value and 0x1fffff.inv()) == 0) 3
        else if ((value and 0xf0000000.toInt()) == 0) 4
        else 5
    }
}
