/*
 * Copies the whole channel into the stream and closes the stream even on failure. The result is
 * always Right, so errors arrive as exceptions.
 */
package app.frames

import app.functional.Raised as Result
import app.functional.Right
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.OutputStream

internal class StreamCopier(
    private val stream: OutputStream,
    private val channel: ByteReadChannel
) {
    suspend fun copy(): Result<Long> {
        return stream.use { outputStream ->
            Right(channel.copyTo(outputStream))
        }
    }
}
