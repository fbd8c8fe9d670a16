/*
 * Reads and writes the UserTemplates proto for DataStore, with the proto's default instance as the
 * initial value.
 */
package app.templates

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.landetia.android.app.templates.proto.UserTemplates
import java.io.InputStream
import java.io.OutputStream

object UserTemplatesSerializer : Serializer<UserTemplates> {
    /**
     * DataStore uses this value when nothing has been stored yet.
     */
    override val defaultValue: UserTemplates =
        UserTemplates.getDefaultInstance()

    /**
     * Only proto parse failures become CorruptionException, with the original cause kept. Other
     * stream errors propagate unchanged.
     */
    override suspend fun readFrom(stream: InputStream): UserTemplates = try {
        // parseFrom reads to the end of the stream, so the stream must hold exactly one message.
        UserTemplates.parseFrom(stream)
    } catch (exception: InvalidProtocolBufferException) {
        throw CorruptionException(
            "Cannot read proto.",
            exception
        )
    }

    /**
     * Writes the message's binary form straight to the stream, with no length prefix.
     */
    override suspend fun writeTo(value: UserTemplates, stream: OutputStream) =
        value.writeTo(stream)

}
