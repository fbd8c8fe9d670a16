/*
 * Reads and writes the template load info DataStore file as protobuf bytes.
 */
package app.templates

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.landetia.android.app.templates.proto.TemplatesLoadInfo
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Defines how to serialize a [TemplatesLoadInfo] instance. */
object TemplatesLoadInfoSerializer : Serializer<TemplatesLoadInfo> {
    /**
     * DataStore uses this empty instance when the file does not exist yet.
     */
    override val defaultValue: TemplatesLoadInfo
        get() = TemplatesLoadInfo.getDefaultInstance()

    public override suspend fun readFrom(input: InputStream): TemplatesLoadInfo {
        try {
            val info = TemplatesLoadInfo.parseFrom(input)
            return info
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse error as CorruptionException lets DataStore treat the file as
            // corrupt instead of failing with a plain protobuf error; stream IOExceptions pass
            // through unwrapped.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    @Throws(IOException::class)
    override suspend fun writeTo(t: TemplatesLoadInfo, output: OutputStream) {
        t.writeTo(output)
    }
}
