/*
 * Returns a decoded frame's output buffer to the codec when invoked, and renders it unless the
 * frame carries flag 4. The buffer index is taken from the upper 32 bits of the cursor position.
 * The session's output count then drops by one, and the cursor is reset to an empty, invalid
 * state. Any throw is reported and returned as a Left wrapped in DecoderReleaseFrameError.
 */
package media.codec

import app.frame2.DataFrame
import app.reel.buffer.ByteBufferCursor
import app.scope.BitFlags
import app.datatypes.DataSize
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import app.output.DecoderReleaseFrameError
import app.errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import codec.BufferFlag

class ReleaseOutputLambda(
    private val frame: DataFrame,
    private val session: CodecDecoder,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        val bufferManager = session.bufferManager
        val codec = session.codec

        val result = try {
            val data = frame.data as ByteBufferCursor
            val packed = data.position
            // For example, position 0x0000000300000010 gives index 3, and the lower 32 bits are
            // not used here.
            val index = (packed ushr 32).toInt()

            // Frames carrying flag 4 are released without rendering
            if (BitFlags.has(frame.flags, BufferFlag(4))) {
                codec.releaseOutputBuffer(index, false)
            } else {
                codec.releaseOutputBuffer(index, true)
            }

            // The count is lowered only after the release call succeeds, because a throw jumps to
            // the catch first.
            bufferManager.outputCount.update { it - 1 }
            with(frame.data as ByteBufferCursor) {
                buffer.data = (ByteBufferCursor.EMPTY_BUFFER)
                buffer.offset = (0u)
                buffer.size = (DataSize(0L))
                position = (ByteBufferCursor.INVALID_POSITION)
            }
            Right(Unit)
        } catch (error: Throwable) {
            ErrorReporter.report(error)
            Left(error)
        }

        return when (result) {
            is Right -> Right(result.value)
            is Left -> Left(DecoderReleaseFrameError(result.value))
        }
    }
}
