/*
 * Reads and writes SplitTestEntryList, whose only field is the repeated entries list under tag 1.
 * Each entry is handed to SplitTestEntry.ADAPTER, and value.a() is written after the entries in c
 * and before them in d.
 */
package app.splittest

import M3.c_2
import Qj.l_2
import Qj.m_2
import Qj.p_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class SplitTestEntryListAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: Any?,
) : l_2<SplitTestEntryList>(fieldEncoding, type, syntax, identity) {

    override fun b(reader: m_2): SplitTestEntryList {
        val entries = mutableListOf<SplitTestEntry>()
        val unknownFields = reader.d()
        while (true) {
            when (val tag = reader.g()) {
                -1 -> break
                // Every tag-1 record is decoded and appended, so three records give three entries
                // in stream order, and an empty stream gives an empty list.
                1 -> entries += SplitTestEntry.ADAPTER.b(reader)
                else -> reader.l(tag)
            }
        }
        return SplitTestEntryList(
            entries = entries,
            unknownFields = reader.e(unknownFields),
        )
    }

    override fun c(writer: c_2, value: SplitTestEntryList) {
        // entries is a repeated field
        SplitTestEntry.ADAPTER.a().f(writer, 1, value.entries)
        writer.u(value.a())
    }

    /**
     * Mirrors c in reverse; h must count the same parts for the sizes to agree.
     */
    override fun d(writer: p_2, value: SplitTestEntryList) {
        writer.d(value.a())
        SplitTestEntry.ADAPTER.a().g(writer, 1, value.entries)
    }

    override fun h(value: SplitTestEntryList): Int {
        var size = value.a().d()
        size += SplitTestEntry.ADAPTER.a().i(1, value.entries)
        return size
    }
}
