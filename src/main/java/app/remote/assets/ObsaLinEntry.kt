/*
 * Holds one entry's path, URI, MIME type, size, optional modification Instant and eTag as an
 * immutable proto3 message, with reading and writing delegated to the companion
 * ObsaLinEntryAdapter. Equality and hashing cover all six fields plus the value from a().
 */
package app.remote.assets

import Fm.m_2
import Qj.h_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import java.time.Instant

class ObsaLinEntry(
    @field:JvmField val path: String,
    @field:JvmField val uri: String,
    @field:JvmField val mimeType: String,
    @field:JvmField val size: Long,
    @field:JvmField val modified: Instant?,
    @field:JvmField val eTag: String,
    unknownFields: m_2
) : h_2<ObsaLinEntry, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ObsaLinEntry) return false
        return a() == other.a() &&
                path == other.path &&
                uri == other.uri &&
                mimeType == other.mimeType &&
                size == other.size &&
                modified == other.modified &&
                eTag == other.eTag
    }

    /**
     * The result is stored in M and reused while it is nonzero; each field is folded in with a
     * multiplier of 37, and a null modified adds 0.
     */
    override fun hashCode(): Int {
        var res = M
        if (res == 0) {
            res = a().hashCode()
            res = res * 37 + path.hashCode()
            res = res * 37 + uri.hashCode()
            res = res * 37 + mimeType.hashCode()
            res = res * 37 + size.hashCode()
            res = res * 37 + (modified?.hashCode() ?: 0)
            res = res * 37 + eTag.hashCode()
            M = res
        }
        return res
    }

    /**
     * Strings pass through sanitize, and modified is left out entirely when null, so an entry
     * without it prints only five fields.
     */
    override fun toString(): String {
        val out = mutableListOf<String>()
        out.add("path=${sanitize(path)}")
        out.add("uri=${sanitize(uri)}")
        out.add("mimeType=${sanitize(mimeType)}")
        out.add("size=$size")
        modified?.let { out.add("modified=$it") }
        out.add("eTag=${sanitize(eTag)}")
        return out.joinToString(", ", "ObsaLinEntry{", "}")
    }

    companion object {
        /**
         * Every instance hands this adapter to its superclass constructor.
         */
        @JvmField
        val ADAPTER = ObsaLinEntryAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ObsaLinEntry::class,
            Syntax.PROTO_3,
            null
        )
    }
}
