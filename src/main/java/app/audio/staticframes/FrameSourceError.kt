/*
 * FrameSource that carries a FrameMarker; toString labels it under the FrameSource name.
 */
package app.audio.staticframes

import app.framesource.FrameMarker

// A wrapper for FrameMarker
data class FrameSourceError(val error: FrameMarker) : FrameSource {
    override fun toString(): String = "FrameSource(error=$error)"
}
