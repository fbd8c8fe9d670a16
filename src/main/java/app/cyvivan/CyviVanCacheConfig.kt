/*
 * Holds a list of cache entries as a Wire message and gives it value semantics. The constructor
 * copies the list, copy() builds a new config from changed entries, and equals, hashCode and
 * toString read the entries together with a(). The companion ADAPTER, set up for length-delimited
 * proto3, is passed to the h_2 base and does the encoding.
 */
package app.cyvivan

import Fm.m_2
import Qj.h_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf

class CyviVanCacheConfig(
    entries: List<CyviVanCacheEntry> = emptyList(),
    unknownFields: m_2 = m_2.N
) : h_2<CyviVanCacheConfig, Nothing>(ADAPTER, unknownFields) {
    /**
     * Wire's immutableCopyOf gives a read-only copy, so later changes to the caller's list don't
     * reach this config.
     */
    val entries: List<CyviVanCacheEntry> = immutableCopyOf("entries", entries)

    /** This config with [entries] (EntryStore's updates), its unknown fields kept. */
    fun copy(entries: List<CyviVanCacheEntry> = this.entries, unknownFields: m_2 = a()) =
        CyviVanCacheConfig(entries, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CyviVanCacheConfig) return false
        if (a() != other.a()) return false
        if (entries != other.entries) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in M. For example, if a() hashes to 5 and entries
        // hashes to 1, the result is 5 * 37 + 1 = 186. A hash that comes out as 0 is recomputed on
        // every call.
        var result = M
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + entries.hashCode()
            M = result
        }
        return result
    }

    override fun toString() =
        mutableListOf<String>().apply {
            // An empty list is left out, giving "CyviVanCacheConfig{}".
            if (entries.isNotEmpty()) add("entries=$entries")
        }.joinToString(prefix = "CyviVanCacheConfig{", separator = ", ", postfix = "}")

    companion object {
        val ADAPTER = CyviVanCacheConfigAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            CyviVanCacheConfig::class,
            Syntax.PROTO_3,
            null
        )
    }
}
