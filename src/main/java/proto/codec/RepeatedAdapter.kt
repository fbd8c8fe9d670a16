/*
 * Adapts a wrapped element adapter in one of three ways: a packed int array, a packed long array,
 * or a nested message holding a single value under field 1. Every method sends kind 0 to the int
 * path, kind 1 to the long path, and any other kind to the message path. The two-argument
 * constructor stores its type argument as kind and picks LongArray only for 1 and IntArray
 * otherwise; the three-argument constructor fixes kind at 2.
 */
package proto.codec

import M3.SurfaceAttributes
import java.io.EOFException
import java.net.ProtocolException
import kotlin.reflect.KClass

/** Kind 0 packs an IntArray, kind 1 a LongArray, kind 2 wraps a single value in field 1. */
class RepeatedAdapter : ProtoAdapter<Any?> {
    val kind: Int
    val originalAdapter: ProtoAdapter<Any?>

    @Throws(EOFException::class, ProtocolException::class)
    override fun decode(reader: ProtoReader): Any? {
        val i = this.kind;

        if (i == 0) {
            // Decodes one element per call and wraps it in a one-element array; toInt truncates
            // any wider number.
            return intArrayOf((originalAdapter.decode(reader) as Number).toInt());
        }
        if (i == 1) {
            return longArrayOf((originalAdapter.decode(reader) as Number).toLong());
        }
        // Starts from the wrapped adapter's default and reads tags until nextTag returns -1, so an
        // empty message yields the default.
        val d = reader.beginMessage();
        var w: Any? = originalAdapter.defaultValue;
        while (true) {
            val g = reader.nextTag();
            if (g == -1) {
                break;
            }
            // Other field numbers are skipped, not rejected.
            if (g != 1) {
                reader.skipField(g);
            } else {
                // If field 1 repeats, the last value wins.
                w = originalAdapter.decode(reader);
            }
        }
        // Closes the nested message with the token that beginMessage returned.
        reader.endMessage(d);
        return w;
    }

    override fun encode(writer: SurfaceAttributes, any: Any?) {
        val length: Int = this.kind
        if (length == 0) {
            for (i in any as IntArray) {
                originalAdapter.encode(writer, Integer.valueOf(i))
            }
            return
        }
        if (length != 1) {
            // A null or default value writes nothing, and decoding the resulting empty message
            // gives the default back.
            if (any == null || any == originalAdapter.defaultValue) {
                return
            }
            originalAdapter.encodeWithTag(writer, 1, any)
            return
        }
        for (j in any as LongArray) {
            originalAdapter.encode(writer, j)
        }
    }

    override fun encodeReverse(writer: ProtoWriter, any: Any?) {
        val length: Int = this.kind
        if (length == 0) {
            // Walks from the last index to 0, as the long branch below does.
            var length2 = (any as IntArray).size - 1
            while (length2 >= 0) {
                originalAdapter.encodeReverse(writer, any[length2])
                length2--
            }
            return
        }
        if (length != 1) {
            if (any == null || any == originalAdapter.defaultValue) {
                return
            }
            originalAdapter.encodeWithTagReverse(writer, 1, any)
            return
        }
        var length3 = (any as LongArray).size - 1
        while (length3 >= 0) {
            originalAdapter.encodeReverse(writer, any[length3])
            length3--
        }
    }

    /**
     * Null or empty arrays write nothing, not even the tag.
     */
    override fun encodeWithTag(writer: SurfaceAttributes, tag: Int, any: Any?) {
        val length: Int = this.kind
        if (length == 0) {
            val iArr = any as IntArray?
            if (iArr == null || iArr.size == 0) {
                return
            }
            super.encodeWithTag(writer, tag, iArr)
            return
        }
        if (length != 1) {
            super.encodeWithTag(writer, tag, any)
            return
        }
        val jArr = any as LongArray?
        if (jArr == null || jArr.size == 0) {
            return
        }
        super.encodeWithTag(writer, tag, jArr)
    }

    override fun encodeWithTagReverse(writer: ProtoWriter, tag: Int, any: Any?) {
        val length: Int = this.kind
        if (length == 0) {
            val iArr = any as IntArray?
            if (iArr == null || iArr.size == 0) {
                return
            }
            super.encodeWithTagReverse(writer, tag, iArr)
            return
        }
        if (length != 1) {
            super.encodeWithTagReverse(writer, tag, any)
            return
        }
        val jArr = any as LongArray?
        if (jArr == null || jArr.size == 0) {
            return
        }
        super.encodeWithTagReverse(writer, tag, jArr)
    }

    override fun encodedSize(any: Any?): Int {
        val i: Int = this.kind
        if (i == 0) {
            var i2 = 0
            for (j in any as IntArray) {
                // Sums the wrapped adapter's size for each boxed element, so elements sized 1 and
                // 2 give 3.
                i2 += originalAdapter.encodedSize(Integer.valueOf(j))
            }
            return i2
        }
        if (i != 1) {
            // Mirrors encode: null or the default has size 0, and anything else has the tagged
            // size of field 1.
            return if (any == null || any == originalAdapter.defaultValue) {
                0
            } else originalAdapter.encodedSizeWithTag(1, any)
        }
        var j2 = 0
        for (j3 in any as LongArray) {
            j2 += originalAdapter.encodedSize(java.lang.Long.valueOf(j3))
        }
        return j2
    }

    override fun encodedSizeWithTag(tag: Int, any: Any?): Int {
        val length: Int = this.kind
        if (length == 0) {
            val iArr = any as IntArray?
            return if (iArr == null || iArr.size == 0) {
                0
            } else super.encodedSizeWithTag(tag, iArr)
        }
        if (length != 1) {
            return super.encodedSizeWithTag(tag, any)
        }
        val jArr = any as LongArray?
        return if (jArr == null || jArr.size == 0) {
            0
        } else super.encodedSizeWithTag(tag, jArr)
    }

    /**
     * Message form with the caller's type and default; syntax is always proto3, not the wrapped
     * adapter's.
     */
    constructor(originalAdapter: ProtoAdapter<Any?>, type: KClass<*>?, defaultValue: Any?) : super(FieldEncoding.LENGTH_DELIMITED, type, Syntax.PROTO_3, defaultValue, 0) {
        this.kind = 2
        this.originalAdapter = originalAdapter
    }

    /**
     * The empty array of the chosen type becomes the default, and syntax follows the wrapped
     * adapter.
     */
    constructor(originalAdapter: ProtoAdapter<Any?>, type: Int) : super(FieldEncoding.LENGTH_DELIMITED, if ((type == 1)) LongArray::class else IntArray::class, originalAdapter.syntax, if ((type == 1)) LongArray(0) else IntArray(0), 0) {
        this.kind = type
        this.originalAdapter = originalAdapter
    }
}
