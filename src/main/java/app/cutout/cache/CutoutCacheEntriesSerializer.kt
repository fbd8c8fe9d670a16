/*
 * Serializes the cutout cache entries message for DataStore, reading and writing the whole
 * protobuf message at once. The empty default instance stands for a store that has no file yet.
 */
package app.cutout.cache

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.landetia.android.app.cutout.proto.CutoutCacheEntries
import java.io.InputStream
import java.io.OutputStream

object CutoutCacheEntriesSerializer : Serializer<CutoutCacheEntries> {

    override val defaultValue: CutoutCacheEntries = CutoutCacheEntries.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): CutoutCacheEntries {
        try {
            return CutoutCacheEntries.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rewrapping parse errors as CorruptionException lets DataStore treat the file as
            // damaged rather than fail with an unrelated error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: CutoutCacheEntries, output: OutputStream) = t.writeTo(output)
}
