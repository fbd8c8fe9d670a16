/*
 * Wraps a throwable as a render output whose text includes its stack trace.
 */
package app.output

data class DecoderReleaseFrameError(val throwable: Throwable) : RenderOutput {
    override fun toString(): String = "DecoderError.ReleaseFrame.Unknown: ${throwable.stackTraceToString()}"
}
