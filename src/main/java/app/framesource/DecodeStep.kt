package app.framesource

import codec.BufferFlag
import app.frame2.DataFrame
import app.functional.Left
import app.functional.Right
import app.matching.anyMatch
import effect2.Releasable
import kotlin.jvm.internal.Ref

class DecodeStep(
    private val outer: DecodePipeline,
    private val changed: Ref.BooleanRef,
    private val resultChannel: Releasable
) {
    suspend operator fun invoke(frame: DataFrame): DataFrame {
        val result = outer.decoder.onBlock(frame)
        // Decoder errors are wrapped before the result goes to the sink.
        val mapped = when (result) {
            is Right -> Right(result.value)
            is Left -> Left(DecodeFailure(result.value))
        }
        resultChannel.offer(mapped)
        // changed is true only when no entry of the frame matches BufferFlag(8); the same frame
        // object is returned.
        changed.element = !anyMatch(frame.entries, BufferFlag(8))
        return frame
    }
}
