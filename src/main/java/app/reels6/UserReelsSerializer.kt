/*
 * Tells DataStore how to read and write UserReels as protobuf bytes, and gives the empty instance
 * as the default value.
 */
package app.reels6

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels
import java.io.InputStream
import java.io.OutputStream

object UserReelsSerializer : Serializer<UserReels> {

    override val defaultValue: UserReels = UserReels.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserReels {
        try {
            return UserReels.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        userReels: UserReels,
        output: OutputStream
    ) = userReels.writeTo(output)
}
