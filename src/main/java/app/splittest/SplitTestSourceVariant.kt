/*
 * Proto3 message pairing a source with an optional variant and update time, plus unknownFields
 * passed to the superclass. Its defaults, SOURCE_FORCED, null and null, match the starting values
 * SplitTestSourceVariantAdapter uses while decoding.
 */
package app.splittest

import Fm.m_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import java.time.Instant

class SplitTestSourceVariant(
    val source: ItemId = ItemId.SOURCE_FORCED,
    val variant: VariantType? = null,
    val updatedAt: Instant? = null,
    unknownFields: m_2 = m_2.N,
) : Qj.h_2<SplitTestSourceVariant, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SplitTestSourceVariant) return false
        // a() takes part in equality along with source, variant and updatedAt.
        if (a() != other.a()) return false
        if (source != other.source) return false
        if (variant != other.variant) return false
        if (updatedAt != other.updatedAt) return false
        return true
    }

    // M caches the hash; 0 means it has not been computed yet.
    override fun hashCode(): Int {
        var result = M
        // A combined value of exactly 0 is never treated as cached, so it is recalculated on each
        // call.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + source.hashCode()
            result = result * 37 + (variant?.hashCode() ?: 0)
            result = result * 37 + (updatedAt?.hashCode() ?: 0)
            M = result
        }
        return result
    }

    override fun toString(): String {
        val entries = mutableListOf<String>()
        // source is always printed, while a null variant or updatedAt is left out.
        entries += "source=$source"
        variant?.let { entries += "variant=$it" }
        updatedAt?.let { entries += "updatedAt=$it" }
        return entries.joinToString(
            separator = ", ",
            prefix = "SplitTestSourceVariant{",
            postfix = "}",
        )
    }

    companion object {
        @JvmField
        val ADAPTER: SplitTestSourceVariantAdapter = SplitTestSourceVariantAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            SplitTestSourceVariant::class,
            Syntax.PROTO_3,
            null,
        )
    }
}
