/*
 * Render marker wrapping a decoder failure; toString includes the full stack trace.
 */
package app.gif

data class DecoderError(val throwable: Throwable) : RenderMarker {
    override fun toString(): String = "DecoderError(throwable = ${throwable.stackTraceToString()})"
}
