package app.export4

import export.ExportDescription
import export.ExportStats
import export.ExportSuccess
import export.VideoDescription
import app.format.formatBitrate
import app.debugdump.LambdaDispatcher
import codec.CodecInfo
import app.logging.Logger2
import app.logging.messages.ExportLogMessages
import app.resources.builders.onRelease
import app.resources.builders.resourceOf
import app.resources.scope.ResourceScope
import app.resources.scope.acquire
import app.resources.scope.use
import app.media12.TimeoutGate
import java.io.File

/**
 * Runs one video export: picks the codecs, creates the output file,
 * builds and runs the pipeline and reports the frame counts.
 */
class ExportRunner(
    private val request: VideoDescription,
    private val engine: DefaultExportManager,
    private val exportResources: ExportDescription
) : suspend (ResourceScope) -> ExportSuccess {

    override suspend fun invoke(assetSource: ResourceScope): ExportSuccess {
        Logger2.info(
            message = "Export video: " +
                "${request.width}x${request.height} " +
                "${request.frameRate}FPS " +
                "${formatBitrate(request.bitrate)} " +
                "${request.duration}",
            tag = "DefaultExportManager"
        )

        // Each preferred codec's encoders, hardware first, each with an audio encoder of its
        // container's codec: the first pair wins; with none, CodecConfiguration.DEFAULT is used.
        @Suppress("UNCHECKED_CAST")
        val codecConfiguration = request.preferredVideoCodecs.asSequence()
            .map(CodecMimeMapper.CODEC_TO_MIME)
            .flatMap(CodecMimeMapper.MIME_TO_CODEC as (Any?) -> List<CodecInfo>)
            .filter(LambdaDispatcher(28) as (CodecInfo) -> Boolean)
            .sortedWith(KeyComparator(0) as Comparator<CodecInfo>)
            .flatMap(LambdaDispatcher(29) as (CodecInfo) -> Sequence<Pair<CodecInfo, CodecInfo>>)
            .map(FunctionDispatcher(0))
            .firstOrNull() as CodecConfiguration? ?: CodecConfiguration.DEFAULT

        Logger2.debug("DefaultExportManager", ExportLogMessages(codecConfiguration, 2))

        // The output file is deleted again unless the export is committed
        val outputResource = onRelease(
            resourceOf(MuxerFormatResolver(engine, codecConfiguration, null) as suspend (ResourceScope) -> File),
            ExportSuspendLambda(0)
        )
        val videoPackage = assetSource.acquire(outputResource)

        // One gate is shared by the muxer, the frame source and the summary, so its counts cover
        // the whole run.
        val stats = TimeoutGate()
        val pipelineResource = resourceOf(
            TrackPipelineBuilder(engine, request, exportResources, codecConfiguration, videoPackage, stats)
        )
        val pipelineRunner = assetSource.use(pipelineResource, PipelineResultCollector())

        Logger2.log(priority = 2, message = "Pipeline run", tag = "DefaultExportManager")

        pipelineRunner.poll()

        Logger2.log(priority = 2, message = "Pipeline done", tag = "DefaultExportManager")

        // The counts are read after the run, so they reflect the finished pipeline.
        val summary = ExportStats(
            stats.attempts.get(),
            stats.failures.get(),
            stats.gate.isSet(),
        )

        return ExportSuccess(request, videoPackage, summary)
    }
}
