/*
 * Wraps a list of ObsaLinEntry values as a proto3 message, read and written by
 * RemoteAssetsStorageRegistryAdapter through the companion ADAPTER. The list is copied at
 * construction, and equality and the cached hash cover it together with a().
 */
package app.remote.assets

import Fm.m_2
import Qj.h_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf

class RemoteAssetsStorageRegistry(
    entries: List<ObsaLinEntry> = emptyList(),
    unknownFields: m_2 = m_2.N
) : h_2<RemoteAssetsStorageRegistry, Nothing>(ADAPTER, unknownFields) {
    /**
     * Built with immutableCopyOf under the name entries, so later changes to the caller's list do
     * not show here.
     */
    @JvmField
    val entries: List<ObsaLinEntry> = immutableCopyOf("entries", entries)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is RemoteAssetsStorageRegistry &&
                a() == other.a()
                && entries == other.entries
    }

    override fun hashCode(): Int {
        // The hash is cached in M as in ObsaLinEntry, and a computed 0 is recomputed on each
        // call.
        var res = M
        if (res == 0) {
            res = a().hashCode()
            res = res * 37 + entries.hashCode()
            M = res
        }
        return res
    }

    override fun toString(): String {
        val out = mutableListOf<String>()
        // An empty list prints as RemoteAssetsStorageRegistry{}.
        if (entries.isNotEmpty()) out.add("entries=$entries")
        return out.joinToString(", ", "RemoteAssetsStorageRegistry{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER = RemoteAssetsStorageRegistryAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            RemoteAssetsStorageRegistry::class,
            Syntax.PROTO_3,
            null
        )
    }
}
