/*
 * Reads and writes SplitTestEntry under tags 1 to 4: id, name, one record per variant, and
 * updatedAt. b loops over tags and fills local defaults, c and d emit the same fields in opposite
 * orders, and h adds up the same fields. All three writers skip a zero id, an empty name and a
 * null updatedAt, so they must be changed together.
 */
package app.splittest

import M3.c_2
import Qj.l_2
import Qj.m_2
import Qj.p_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import java.time.Instant
import kotlin.reflect.KClass

class SplitTestEntryAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: Any?,
) : l_2<SplitTestEntry>(fieldEncoding, type, syntax, identity) {

    override fun b(reader: m_2): SplitTestEntry {
        // These start values equal the defaults the writers skip, so an absent field decodes back
        // to the same value it had before encoding.
        var id = 0
        var name = ""
        val variants = mutableListOf<SplitTestSourceVariant>()
        var updatedAt: Instant? = null
        val unknownFields = reader.d()
        while (true) {
            // A tag of -1 ends the loop; unlisted tags go to reader.l so decoding can continue
            // past them.
            when (val tag = reader.g()) {
                -1 -> break
                1 -> id = l_2.h.b(reader)
                2 -> name = l_2.o.b(reader)
                // Each tag-3 record appends one variant, so stream order and duplicates are kept.
                3 -> variants += SplitTestSourceVariant.ADAPTER.b(reader)
                4 -> updatedAt = l_2.t.b(reader)
                else -> reader.l(tag)
            }
        }
        return SplitTestEntry(
            id = id,
            name = name,
            variants = variants,
            updatedAt = updatedAt,
            unknownFields = reader.e(unknownFields),
        )
    }

    override fun c(writer: c_2, value: SplitTestEntry) {
        value.id.takeIf { it != 0 }?.let { l_2.h.f(writer, 1, it) }
        if (value.name != "") l_2.o.f(writer, 2, value.name)
        // variants is a repeated field
        SplitTestSourceVariant.ADAPTER.a().f(writer, 3, value.variants)
        value.updatedAt?.let { l_2.t.f(writer, 4, it) }
        writer.u(value.a())
    }

    /**
     * Fields are visited in reverse tag order with value.a() first, mirroring c; a new field needs
     * matching positions in c, d and h.
     */
    override fun d(writer: p_2, value: SplitTestEntry) {
        writer.d(value.a())
        value.updatedAt?.let { l_2.t.g(writer, 4, it) }
        SplitTestSourceVariant.ADAPTER.a().g(writer, 3, value.variants)
        if (value.name != "") l_2.o.g(writer, 2, value.name)
        value.id.takeIf { it != 0 }?.let { l_2.h.g(writer, 1, it) }
    }

    override fun h(value: SplitTestEntry): Int {
        var size = value.a().d()
        value.id.takeIf { it != 0 }?.let { size += l_2.h.i(1, it) }
        value.name.takeUnless { it == "" }?.let { size += l_2.o.i(2, it) }
        // Called on the list even when it is empty, unlike the guarded scalar fields.
        size += SplitTestSourceVariant.ADAPTER.a().i(3, value.variants)
        value.updatedAt?.let { size += l_2.t.i(4, it) }
        return size
    }
}
