/*
 * Render output wrapping an init failure; toString includes its full stack trace.
 */
package app.output

data class DecoderInitError(val throwable: Throwable) : RenderOutput {
    override fun toString(): String = "DecoderError.Init.Unknown: ${throwable.stackTraceToString()}"
}
