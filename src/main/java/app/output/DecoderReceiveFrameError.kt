/*
 * Render output carrying a thrown error; toString prints its whole stack trace.
 */
package app.output

data class DecoderReceiveFrameError(val throwable: Throwable) : RenderOutput {
    override fun toString(): String = "DecoderError.ReceiveFrame.Unknown: ${throwable.stackTraceToString()}"
}
