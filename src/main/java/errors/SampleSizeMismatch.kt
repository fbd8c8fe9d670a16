package errors

import app.datatypes.DataSize
import media.demuxer.DemuxerErrorInfo

/**
 * The current sample is larger than the room left in the packet's buffer.
 */
data class SampleSizeMismatch(val sampleSize: DataSize, val remaining: DataSize) : DemuxerErrorInfo
