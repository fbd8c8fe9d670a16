/*
 * Models one cached file as an immutable Wire message with id, metadata, mimeType, file_, uri and
 * createdAt, plus the value passed as unknownFields. The constructor stores the fields and copies
 * metadata. equals and hashCode both go through a() and every field, so they stay consistent, and
 * hashCode keeps its result in M. Encoding is done by the companion ADAPTER, which is passed to
 * the h_2 base.
 */
package app.cyvivan

import Fm.m_2
import Qj.h_2
import com.squareup.wire.internal.sanitize
import java.time.Instant
import java.util.Collections

class CyviVanCacheEntry(id: String,
                          metadata: Map<String, String>,
                          val mimeType: String?,
                          val file_: String,
                          val uri: String,
                          val createdAt: Instant?,
                          unknownFields: m_2) : h_2<CyviVanCacheEntry, Nothing>(ADAPTER, unknownFields) {
    val id = id

    // Immutable copy of the metadata; null keys or values are rejected.
    val metadata: Map<String, String> = if (metadata.isEmpty()) emptyMap() else {
        // LinkedHashMap keeps the caller's key order, and the copy means later changes to the
        // caller's map don't reach this entry. The casts to Collection<String?> let the null
        // checks compile for a type declared non-null. An empty input skips all of this and uses
        // emptyMap().
        val copy = LinkedHashMap(metadata)
        require(!(copy.keys as Collection<String?>).contains(null)) { "metadata.containsKey(null)" }
        require(!(copy.values as Collection<String?>).contains(null)) { "metadata.containsValue(null)" }
        Collections.unmodifiableMap(copy)
    }

    companion object {
        val ADAPTER = CyviVanCacheEntryAdapter(CyviVanCacheEntry::class)
    }

    public override fun equals(other : Any?) : Boolean {
        if (other===this) {
            return true
        } else if (other !is CyviVanCacheEntry) {
            return false
        }
            // a() is compared first, then each field in declaration order, and the first
            // difference returns false.
            if (a()!= other.a()) return false
            if (id!= other.id) {
                return false
            } else if (metadata!= other.metadata) return false
            else if (mimeType!= other.mimeType) {
                return false
            } else if (file_!= other.file_) {
                return false
            } else if (uri!= other.uri) {
                return false
            }
            if (createdAt!= other.createdAt) return false
        return true
    }

    public override fun hashCode(): Int {
        var result : Int = M
        if (result==0)  {
            result= a().hashCode()
            result = result*37+id.hashCode()
          result = result*37+metadata.hashCode()
        // A null mimeType or createdAt counts as 0 at its step, so only the earlier result times
        // 37 carries through.
        result = result*37+(mimeType?.hashCode()?:0)
        result = result*37+file_.hashCode()
        result = result*37+uri.hashCode()
        result = result*37+(createdAt?.hashCode()?:0)
        M= result
        }
        return result
    }

    public override fun toString(): String {
        val result= mutableListOf<String>()
        result.add("id="+(sanitize(id)))
        // Only id, file_ and uri are always shown. Empty metadata and a null mimeType or createdAt
        // are left out, so an entry with none of them prints just three fields.
        if(metadata.isNotEmpty()) result.add("metadata=$metadata")
        if(mimeType!==null) result.add("mimeType="+(sanitize(mimeType)))
        result.add("file_="+(sanitize(file_)))
        result.add("uri="+(sanitize(uri)))
        if(createdAt!==null) result.add("createdAt=$createdAt")
        return result.joinToString(prefix="CyviVanCacheEntry{",separator=", ",postfix="}")
    }
}
