/*
 * Writes double or float arrays as one length-delimited field, with the element type chosen by
 * which constructor runs and kept in kind. Every method branches on kind and casts its argument to
 * the matching array type, so passing the other array type fails with ClassCastException. Forward
 * encoding hands each element to the wrapped adapter, while reverse encoding writes the raw
 * fixed-width bits itself, from the last element to the first.
 */
package proto.codec

import M3.SurfaceAttributes
import java.net.ProtocolException

/** Packed adapter for fixed-width arrays; kind 0 handles doubles, kind 1 floats. */
class PackedFixedArrayAdapter : ProtoAdapter<Any?> {
    /**
     * Set only by the constructors; any value other than 0 takes the float path.
     */
    val kind: Int
    val originalAdapter: ProtoAdapter<Any?>

    constructor(originalAdapter: Adapters<Any?>) : super(
        FieldEncoding.LENGTH_DELIMITED,
        DoubleArray::class,
        originalAdapter.syntax,
        DoubleArray(0),
        0
    ) {
        this.kind = 0
        this.originalAdapter = originalAdapter
    }

    // The extra parameter only selects the float variant.
    constructor(originalAdapter: Adapters<Any?>, marker: Byte) : super(
        FieldEncoding.LENGTH_DELIMITED,
        FloatArray::class,
        originalAdapter.syntax,
        FloatArray(0),
        0
    ) {
        this.kind = 1
        this.originalAdapter = originalAdapter
    }

    @Throws(ProtocolException::class)
    override fun decode(reader: ProtoReader): Any? {
        val i: Int = this.kind
        if (i == 0) {
            // Reads one fixed64 per call and returns it as a one-element array.
            return doubleArrayOf(Double.fromBits(reader.readFixed64()))
        }
        return floatArrayOf(Float.fromBits(reader.readFixed32()))
    }

    override fun encode(writer: SurfaceAttributes, any: Any?) {
        val length: Int = this.kind
        if (length == 0) {
            for (d in any as DoubleArray) {
                originalAdapter.encode(writer, d)
            }
            return
        }
        for (f in any as FloatArray) {
            originalAdapter.encode(writer, f)
        }
    }

    override fun encodeReverse(writer: ProtoWriter, any: Any?) {
        val length: Int = this.kind
        if (length == 0) {
            // Walks from the last index to 0, writing each double's IEEE bits as fixed64 without
            // the wrapped adapter.
            var length2 = (any as DoubleArray).size - 1
            while (length2 >= 0) {
                writer.writeFixed64(any[length2].toBits())
                length2--
            }
            return
        }
        var length3 = (any as FloatArray).size - 1
        while (length3 >= 0) {
            writer.writeFixed32(any[length3].toBits())
            length3--
        }
    }

    override fun encodeWithTag(writer: SurfaceAttributes, tag: Int, any: Any?) {
        val length: Int = this.kind
        if (length == 0) {
            // A null or empty array writes nothing, not even the tag, so absent and empty fields
            // encode the same way.
            val dArr = any as DoubleArray?
            if (dArr == null || dArr.size == 0) {
                return
            }
            super.encodeWithTag(writer, tag, dArr)
            return
        }
        val fArr = any as FloatArray?
        if (fArr == null || fArr.size == 0) {
            return
        }
        super.encodeWithTag(writer, tag, fArr)
    }

    override fun encodeWithTagReverse(writer: ProtoWriter, tag: Int, any: Any?) {
        val length: Int = this.kind
        if (length == 0) {
            // Follows the same null and empty rule as the forward tagged write.
            val dArr = any as DoubleArray?
            if (dArr == null || dArr.size == 0) {
                return
            }
            super.encodeWithTagReverse(writer, tag, dArr)
            return
        }
        val fArr = any as FloatArray?
        if (fArr == null || fArr.size == 0) {
            return
        }
        super.encodeWithTagReverse(writer, tag, fArr)
    }

    // Fixed-width encodings: 8 bytes per double, 4 bytes per float.
    override fun encodedSize(any: Any?): Int {
        val i: Int = this.kind
        if (i == 0) {
            var i2 = 0
            for (d in any as DoubleArray) {
                originalAdapter.encodedSize(d)
                // Each double adds a fixed 8 whatever the wrapped adapter returns, so 3 doubles
                // give 24.
                i2 += 8
            }
            return i2
        }
        var i3 = 0
        for (f in any as FloatArray) {
            // Each float adds 4, so 5 floats give 20.
            i3 += 4
        }
        return i3
    }

    override fun encodedSizeWithTag(tag: Int, any: Any?): Int {
        val length: Int = this.kind
        if (length == 0) {
            val dArr = any as DoubleArray?
            return if (dArr == null || dArr.size == 0) {
                0
            } else super.encodedSizeWithTag(tag, dArr)
        }
        val fArr = any as FloatArray?
        return if (fArr == null || fArr.size == 0) {
            0
        } else super.encodedSizeWithTag(tag, fArr)
    }
}
