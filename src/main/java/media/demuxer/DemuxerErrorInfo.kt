package media.demuxer

/**
 * Why a demuxer could not be created.
 */
sealed interface DemuxerErrorInfo

/**
 * The source could not be opened; [throwable] is what the extractor threw.
 */
data class InitError(val throwable: Throwable) : DemuxerErrorInfo
