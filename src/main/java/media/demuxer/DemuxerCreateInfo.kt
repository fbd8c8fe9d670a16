package media.demuxer

/**
 * The source a demuxer is opened on, as a uri string (content:, file: or asset paths).
 */
data class DemuxerCreateInfo(val uri: String)
