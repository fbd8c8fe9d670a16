/*
 * Turns a CyviVanCacheConfig into bytes and back. b reads, c writes forward, d writes through the
 * reverse writer, and h gives the encoded size. Every entry goes under tag 1 through
 * CyviVanCacheEntry.ADAPTER, so this adapter only loops over the list.
 */
package app.cyvivan

import M3.c_2
import Qj.l_2
import Qj.m_2
import Qj.p_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class CyviVanCacheConfigAdapter(
    fieldEncoding: FieldEncoding,
    classInfo: KClass<*>,
    syntax: Syntax,
    identity: Any?
) : l_2<CyviVanCacheConfig>(fieldEncoding, classInfo, syntax, identity) {

    override fun b(reader: m_2): CyviVanCacheConfig {
        val entries = mutableListOf<CyviVanCacheEntry>()
        val token = reader.d()
        while (true) {
            // Tag -1 ends the message. Tag 1 may repeat, and each one appends one entry in wire
            // order. Any other tag is handed to reader.l along with its number.
            when (val tag = reader.g()) {
                -1 -> break
                1 -> entries.add(CyviVanCacheEntry.ADAPTER.b(reader))
                else -> reader.l(tag)
            }
        }
        // The token taken from reader.d before the loop goes to reader.e after it, and that result
        // becomes the config's second argument.
        return CyviVanCacheConfig(entries, reader.e(token))
    }

    override fun c(writer: c_2, value: CyviVanCacheConfig) {
        val config = value
        CyviVanCacheEntry.ADAPTER.a().f(writer, 1, config.entries)
        writer.u(config.a())
    }

    // The reverse writer takes the unknown fields first and the known fields last.
    override fun d(writer: p_2, value: CyviVanCacheConfig) {
        val config = value
        writer.d(config.a())
        CyviVanCacheEntry.ADAPTER.a().g(writer, 1, config.entries)
    }

    /**
     * This must add up to what c and d write: the a().d() part plus the entries list under tag 1.
     */
    override fun h(value: CyviVanCacheConfig): Int {
        val config = value
        return config.a().d() + CyviVanCacheEntry.ADAPTER.a()
            .i(1, config.entries)
    }
}
