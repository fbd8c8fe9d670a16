/*
 * Wraps any Throwable as a FrameMarker whose text carries its stack trace.
 */
package app.framesource

data class ProcessingError(val throwable: Throwable) : FrameMarker{
    override fun toString() =
        "FrameSourceError.Processing: ${throwable.stackTraceToString()}"

}
