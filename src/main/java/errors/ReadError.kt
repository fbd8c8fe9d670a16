package errors

import media.demuxer.DemuxerErrorInfo

/**
 * The extractor threw while reading a sample; [throwable] is what it threw.
 */
data class ReadError(val throwable: Throwable) : DemuxerErrorInfo
