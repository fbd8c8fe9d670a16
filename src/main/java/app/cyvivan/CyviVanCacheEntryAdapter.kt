/*
 * Encodes and decodes CyviVanCacheEntry. b reads tags into local starting values and builds the
 * entry, c writes in ascending tag order, d writes through the reverse writer in descending order,
 * and h sums the sizes. c, d and h apply the same skip rules, so the size from h matches what
 * either writer emits. Strings go through l_2.o, createdAt through l_2.t, and metadata through
 * metadataAdapter.
 */
package app.cyvivan

import M3.c_2
import Qj.l_2
import Qj.m_2
import Qj.p_2
import app.dialog.MessageSupplier
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import java.time.Instant
import kotlin.reflect.KClass

class CyviVanCacheEntryAdapter(classInfo: KClass<*>) : l_2<CyviVanCacheEntry>(
    FieldEncoding.LENGTH_DELIMITED, classInfo, Syntax.PROTO_3, null
) {
    /**
     * Created on first use and then shared by every b, c, d and h call. The unchecked cast lets
     * its value serve as an adapter for a String-to-String map.
     */
    @Suppress("UNCHECKED_CAST")
    val metadataAdapter: Lazy<l_2<Map<String, String>>> =
        lazy(MessageSupplier(1)) as Lazy<l_2<Map<String, String>>>

    override fun b(reader: m_2): CyviVanCacheEntry {
        val metadata = mutableMapOf<String, String>()
        // Fields missing from the input keep these starting values: empty id, file and uri, null
        // mimeType and createdAt, and empty metadata.
        var id = ""
        val token = reader.d()
        var mimeType: String? = null
        var file: String = ""
        var uri: String = ""
        var createdAt: Instant? = null
        while (true) {
            when (val tag = reader.g()) {
                -1 -> break
                1 -> id = reader.k()
                // Tag 2 can appear many times. Each map read is merged in, and a later key
                // overwrites an earlier one.
                2 -> metadata.putAll(metadataAdapter.value.b(reader))
                3 -> mimeType = reader.k()
                4 -> file = reader.k()
                5 -> uri = reader.k()
                20 -> createdAt = l_2.t.b(reader) as Instant?
                else -> reader.l(tag)
            }
        }
        return CyviVanCacheEntry(
            id,
            metadata,
            mimeType,
            file,
            uri,
            createdAt,
            reader.e(token)
        )
    }

    override fun c(writer: c_2, value: CyviVanCacheEntry) {
        val entry = value
        // id, file_ and uri are skipped when empty and createdAt when null, so decoding gives back
        // b's starting values. For example, a uri of "" writes nothing under tag 5.
        if (entry.id != "") l_2.o.f(writer, 1, entry.id)
        metadataAdapter.value.f(writer, 2, entry.metadata)
        l_2.o.f(writer, 3, entry.mimeType)
        if (entry.file_ != "") l_2.o.f(writer, 4, entry.file_)
        if (entry.uri != "") l_2.o.f(writer, 5, entry.uri)
        val createdAt = entry.createdAt
        if (createdAt != null) l_2.t.f(writer, 20, createdAt)
        writer.u(entry.a())
    }

    // The reverse writer takes the unknown fields first, then the fields from the highest tag down.
    override fun d(writer: p_2, value: CyviVanCacheEntry) {
        val entry = value
        writer.d(entry.a())
        val createdAt = entry.createdAt
        if (createdAt != null) l_2.t.g(writer, 20, createdAt)
        if (entry.uri != "") l_2.o.g(writer, 5, entry.uri)
        if (entry.file_ != "") l_2.o.g(writer, 4, entry.file_)
        l_2.o.g(writer, 3, entry.mimeType)
        metadataAdapter.value.g(writer, 2, entry.metadata)
        if (entry.id != "") l_2.o.g(writer, 1, entry.id)
    }

    override fun h(value: CyviVanCacheEntry): Int {
        val entry = value
        var size: Int
        size = entry.a().d()
        if (entry.id != "") size += l_2.o.i(1, entry.id)
        // Each condition here mirrors c and d, so changing what either one writes without changing
        // h breaks the declared size.
        size += metadataAdapter.value.i(2, entry.metadata)
        size += l_2.o.i(3, entry.mimeType)
        if (entry.file_ != "") size += l_2.o.i(4, entry.file_)
        if (entry.uri != "") size += l_2.o.i(5, entry.uri)
        val createdAt = entry.createdAt
        if (createdAt != null) size += l_2.t.i(20, createdAt)
        return size
    }
}
