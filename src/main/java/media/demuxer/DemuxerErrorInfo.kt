package media.demuxer

/**
 * Why a demuxer could not be created or could not read a sample (errors.ReadError, SampleSizeMismatch).
 */
interface DemuxerErrorInfo

/**
 * The source could not be opened; [throwable] is what the extractor threw.
 */
data class InitError(val throwable: Throwable) : DemuxerErrorInfo
