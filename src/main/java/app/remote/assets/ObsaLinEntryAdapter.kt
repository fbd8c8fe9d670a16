/*
 * Converts ObsaLinEntry to and from proto3 data, with tags 1 to 6 for path, uri, mimeType, size,
 * modified and eTag. Reading overwrites a field each time its tag appears, so a repeated tag keeps
 * the last value. The writers c (ascending tags) and d (descending) and the total in h all skip
 * fields that hold their default, so these checks must stay alike.
 */
package app.remote.assets

import M3.c_2
import Qj.l_2
import Qj.m_2
import Qj.p_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import java.time.Instant
import kotlin.reflect.KClass

class ObsaLinEntryAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: Any?
) : l_2<ObsaLinEntry>(fieldEncoding, type, syntax, identity) {

    /**
     * Any field whose tag never appears keeps its starting default: an empty string, 0, or a null
     * modified.
     */
    override fun b(reader: m_2): ObsaLinEntry {
        val token = reader.d()
        var path = ""
        var uri = ""
        var mimeType = ""
        var size = 0L
        var modified: Any? = null
        var eTag = ""
        while (true) {
            when (val tag = reader.g()) {
                -1 -> break
                1 -> path = reader.k()
                2 -> uri = reader.k()
                3 -> mimeType = reader.k()
                // The field adapter's result is taken as a Number and widened to Long.
                4 -> size = (l_2.k.b(reader) as Number).toLong()
                5 -> modified = l_2.t.b(reader)
                6 -> eTag = reader.k()
                else -> reader.l(tag)
            }
        }
        return ObsaLinEntry(
            path = path,
            uri = uri,
            mimeType = mimeType,
            size = size,
            modified = modified as Instant?,
            eTag = eTag,
            unknownFields = reader.e(token)
        )
    }

    override fun c(writer: c_2, value: ObsaLinEntry) {
        // Proto3 does not encode default values, so an empty string, a zero size or a null
        // modified writes nothing for that tag.
        if (value.path != "") {
            l_2.o.f(writer, 1, value.path)
        }
        if (value.uri != "") {
            l_2.o.f(writer, 2, value.uri)
        }
        if (value.mimeType != "") {
            l_2.o.f(writer, 3, value.mimeType)
        }
        if (value.size != 0L) {
            l_2.k.f(writer, 4, value.size)
        }
        value.modified?.let {
            l_2.t.f(writer, 5, it)
        }
        if (value.eTag != "") {
            l_2.o.f(writer, 6, value.eTag)
        }
        writer.u(value.a())
    }

    // The reverse writer takes the fields in descending tag order.
    override fun d(writer: p_2, value: ObsaLinEntry) {
        writer.d(value.a())
        if (value.eTag != "") {
            l_2.o.g(writer, 6, value.eTag)
        }
        value.modified?.let {
            l_2.t.g(writer, 5, it)
        }
        if (value.size != 0L) {
            l_2.k.g(writer, 4, value.size)
        }
        if (value.mimeType != "") {
            l_2.o.g(writer, 3, value.mimeType)
        }
        if (value.uri != "") {
            l_2.o.g(writer, 2, value.uri)
        }
        if (value.path != "") {
            l_2.o.g(writer, 1, value.path)
        }
    }

    /**
     * Starts from value.a().d() and adds a term only for each non-default field; for example, an
     * entry with only path and size set adds just the tag 1 and tag 4 terms.
     */
    override fun h(value: ObsaLinEntry): Int {
        var res = value.a().d()
        if (value.path != "") res += l_2.o.i(1, value.path)
        if (value.uri != "") res += l_2.o.i(2, value.uri)
        if (value.mimeType != "") res += l_2.o.i(3, value.mimeType)
        if (value.size != 0L) res += l_2.k.i(4, value.size)
        if (value.modified != null) res += l_2.t.i(5, value.modified!!)
        if (value.eTag != "") res += l_2.o.i(6, value.eTag)
        return res
    }
}
