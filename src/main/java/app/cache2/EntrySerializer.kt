package app.cache2

import Fm.b_2
import Qj.m_2
import T1.g0_2
import androidx.datastore.preferences.protobuf.D_2
import app.cyvivan.CyviVanCacheConfig
import java.io.InputStream
import java.io.OutputStream

object EntrySerializer : g0_2<CyviVanCacheConfig> {
    override val defaultValue = CyviVanCacheConfig()

    /**
     * D_2 failures are rethrown as T1.b_2 with the cause kept; other exceptions pass through.
     */
    override fun a(stream: InputStream): CyviVanCacheConfig = try {
        CyviVanCacheConfig.ADAPTER.b(m_2(b_2.c(b_2.l(stream))))
    } catch (e: D_2) {
        throw T1.b_2("Cannot read proto.", e)
    }

    override fun b(stream: OutputStream, value: CyviVanCacheConfig) {
        CyviVanCacheConfig.ADAPTER.e(stream, value)
    }
}
