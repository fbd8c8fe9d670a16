/*
 * Wraps a decoder's RenderOutput failure as a FrameMarker, printed as Decoder(error=...).
 */
package app.framesource

import app.output.RenderOutput

data class DecoderError(val error: RenderOutput) : FrameMarker {
    override fun toString() = "Decoder(error=$error)"
}
