package app.export4

/** The container an export's muxer writes. */
object MediaSink {
    /**
     * A MediaMuxer output format: 0 (MP4) for AVC and HEVC video, 1 (WebM) for VP9, as the codec
     * configuration (FunctionDispatcherRoles' case 0) picks it and MuxerFormatResolver reads it.
     */
    @JvmInline
    value class FormatId(val value: Int) {
        companion object {
            val Mp4 = FormatId(0) // MediaMuxer.OutputFormat.MUXER_OUTPUT_FORMAT_MPEG_4
            val Webm = FormatId(1) // MediaMuxer.OutputFormat.MUXER_OUTPUT_FORMAT_WEBM
        }
    }
}
