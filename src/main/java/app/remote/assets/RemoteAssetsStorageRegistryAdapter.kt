/*
 * Reads and writes RemoteAssetsStorageRegistry as repeated tag 1, where each occurrence is one
 * ObsaLinEntry handled by ObsaLinEntry.ADAPTER. Reading appends entries in arrival order. The
 * forward writer puts the entries before a(), the reverse writer hands a() over first, and h adds
 * the entries total to the total for a().
 */
package app.remote.assets

import M3.c_2
import Qj.l_2
import Qj.m_2
import Qj.p_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class RemoteAssetsStorageRegistryAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: Any?
) : l_2<RemoteAssetsStorageRegistry>(fieldEncoding, type, syntax, identity) {

    override fun b(reader: m_2): RemoteAssetsStorageRegistry {
        val out = mutableListOf<ObsaLinEntry>()

        val token = reader.d()
        while (true) {
            when (val tag = reader.g()) {
                -1 -> break
                // Each tag 1 decodes one whole entry and appends it, so duplicate entries are kept
                // and their order is preserved.
                1 -> out.add(ObsaLinEntry.ADAPTER.b(reader))
                else -> reader.l(tag)
            }
        }
        return RemoteAssetsStorageRegistry(
            entries = out,
            unknownFields = reader.e(token),
        )
    }

    override fun c(writer: c_2, value: RemoteAssetsStorageRegistry) {
        ObsaLinEntry.ADAPTER.a().f(
            writer,
            1,
            value.entries
        )

        writer.u(value.a())
    }

    override fun d(writer: p_2, value: RemoteAssetsStorageRegistry) {
        writer.d(value.a())

        ObsaLinEntry.ADAPTER.a().g(
            writer,
            1,
            value.entries
        )
    }

    override fun h(value: RemoteAssetsStorageRegistry): Int {
        val sum = value.a().d()
        return sum + ObsaLinEntry.ADAPTER.a().i(1, value.entries)
    }
}
