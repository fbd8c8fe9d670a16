/*
 * Proto3 message for one split test, holding an id, a name, a list of source variants and an
 * optional update time, with unknownFields handed to the superclass alongside ADAPTER.
 * SplitTestEntryAdapter builds instances from the stream, and copyWith derives a new entry that
 * keeps the id, name and a() of the original.
 */
package app.splittest

import Fm.m_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import java.time.Instant

class SplitTestEntry(
    val id: Int,
    val name: String,
    variants: List<SplitTestSourceVariant>,
    val updatedAt: Instant? = null,
    unknownFields: m_2 = m_2.N,
) : Qj.h_2<SplitTestEntry, Nothing>(ADAPTER, unknownFields) {

    val variants: List<SplitTestSourceVariant> = immutableCopyOf("variants", variants)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SplitTestEntry) return false
        // a() is compared as well as the four fields, so entries that match field by field but
        // differ in a() are not equal.
        if (a() != other.a()) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (variants != other.variants) return false
        if (updatedAt != other.updatedAt) return false
        return true
    }

    // M caches the hash; 0 means it has not been computed yet.
    override fun hashCode(): Int {
        var result = M
        // If the combined value comes out as exactly 0, it looks uncomputed again, so it is
        // recalculated on every call.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + variants.hashCode()
            result = result * 37 + (updatedAt?.hashCode() ?: 0)
            M = result
        }
        return result
    }

    override fun toString(): String {
        val entries = mutableListOf<String>()
        entries += "id=$id"
        entries += "name=${sanitize(name)}"
        // An empty variants list and a null updatedAt are left out, so an entry with neither
        // prints only id and name.
        if (variants.isNotEmpty()) entries += "variants=$variants"
        updatedAt?.let { entries += "updatedAt=$it" }
        return entries.joinToString(
            separator = ", ",
            prefix = "SplitTestEntry{",
            postfix = "}",
        )
    }

    companion object {
        @JvmField
        val ADAPTER: SplitTestEntryAdapter = SplitTestEntryAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            SplitTestEntry::class,
            Syntax.PROTO_3,
            null,
        )

        /**
         * Declared in the companion, so outside the class it needs the companion in scope, for
         * example by importing SplitTestEntry.Companion.copyWith.
         */
        fun SplitTestEntry.copyWith(
            variants: List<SplitTestSourceVariant>,
            updatedAt: Instant?,
        ): SplitTestEntry = SplitTestEntry(
            id = id,
            name = name,
            variants = variants,
            updatedAt = updatedAt,
            unknownFields = a(),
        )
    }
}
