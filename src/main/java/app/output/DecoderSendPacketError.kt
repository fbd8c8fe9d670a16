/*
 * Render output for a send-packet failure, shown with its stack trace.
 */
package app.output

data class DecoderSendPacketError(val throwable: Throwable) : RenderOutput {
    override fun toString(): String = "DecoderError.SendPacket.Unknown: ${throwable.stackTraceToString()}"
}
