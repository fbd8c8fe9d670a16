package app.cache2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.cyvivan.CyviVanCacheConfig
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object EntrySerializer : Serializer<CyviVanCacheConfig> {
    override val defaultValue = CyviVanCacheConfig()

    /**
     * Read failures are rethrown as the store's CorruptionException with the cause kept; other
     * exceptions pass through.
     */
    override suspend fun readFrom(input: InputStream): CyviVanCacheConfig = try {
        CyviVanCacheConfig.ADAPTER.decode(input)
    } catch (e: IOException) {
        throw CorruptionException("Cannot read proto.", e)
    }

    override suspend fun writeTo(t: CyviVanCacheConfig, output: OutputStream) {
        CyviVanCacheConfig.ADAPTER.encode(output, t)
    }
}
