/*
 * Wraps a DemuxerErrorInfo failure as a FrameMarker, printed as Demuxer(error=...).
 */
package app.framesource

import media.demuxer.DemuxerErrorInfo

data class DemuxerError(val error: DemuxerErrorInfo) : FrameMarker {
    override fun toString() = "Demuxer(error=$error)"
}
