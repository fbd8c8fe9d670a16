/*
 * Keeps the stored split tests as an immutable list with value equality, a cached hash and a short
 * string form. The companion's adapter reads and writes the message.
 */
package app.splittest

import Fm.m_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf

/**
 * The stored split tests: a proto3 message whose only field is the repeated [SplitTestEntry] at
 * tag 1, read and written by [SplitTestEntryListAdapter].
 */
class SplitTestEntryList(
    entries: List<SplitTestEntry> = emptyList(),
    unknownFields: m_2 = m_2.N,
) : Qj.h_2<SplitTestEntryList, Nothing>(ADAPTER, unknownFields) {

    val entries: List<SplitTestEntry> = immutableCopyOf("entries", entries)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SplitTestEntryList) return false
        return a() == other.a() && entries == other.entries
    }

    override fun hashCode(): Int {
        // M caches the hash, and 0 means not yet computed, so a hash that comes out as 0 is
        // recomputed on every call.
        var result = M
        if (result == 0) {
            result = a().hashCode() * 37 + entries.hashCode()
            M = result
        }
        return result
    }

    /**
     * An empty list prints "SplitTestEntryList{}"; otherwise "SplitTestEntryList{entries=[...]}".
     */
    override fun toString(): String =
        (if (entries.isEmpty()) "" else "entries=$entries").let { "SplitTestEntryList{$it}" }

    companion object {
        @JvmField
        val ADAPTER: Qj.l_2<SplitTestEntryList> = SplitTestEntryListAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            SplitTestEntryList::class,
            Syntax.PROTO_3,
            null,
        )
    }
}
