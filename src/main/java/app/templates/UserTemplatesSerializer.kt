package app.templates

import serialization.ProtoSerializer
import serialization.SerializationException
import com.google.protobuf.InvalidProtocolBufferException
import com.landetia.android.app.templates.proto.UserTemplates
import java.io.InputStream
import java.io.OutputStream

object UserTemplatesSerializer : ProtoSerializer<UserTemplates> {
    override val defaultValue: UserTemplates =
        UserTemplates.getDefaultInstance()

    /**
     * Only proto parse failures become SerializationException, with the original cause kept. Other
     * stream errors propagate unchanged.
     */
    override fun readFrom(stream: InputStream): UserTemplates = try {
        UserTemplates.parseFrom(stream)
    } catch (exception: InvalidProtocolBufferException) {
        throw SerializationException(
            "Cannot read proto.",
            exception
        )
    }

    override fun writeTo(stream: OutputStream, value: UserTemplates) =
        value.writeTo(stream)

}
