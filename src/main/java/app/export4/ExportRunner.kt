package app.export4

import export.ExportDescription
import export.ExportStats
import app.export.ExportSuccess
import export.VideoDescription
import app.format.formatBitrate
import app.functions.SharedLambdas
import app.logging.Logger2
import app.logging.messages.ExportLogMessages
import app.resources.builders.onRelease
import app.resources.builders.resourceOf
import app.resources.scope.ResourceScope
import app.media12.TimeoutGate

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

        // Candidates are sorted before the final filter, so the first survivor wins; if none
        // survives, CodecConfiguration.DEFAULT is used.
        val codecConfiguration = request.preferredVideoCodecs.asSequence()
            .filter(CodecSelectors.FILTER)
            .flatMap(CodecSelectors.EXPAND)
            .map(SharedLambdas(28))
            .mapNotNull(ExportSelectors(0))
            .sortedBy(SharedLambdas(29))
            .filter(ExportFilters(0))
            .firstOrNull() ?: CodecConfiguration.DEFAULT

        Logger2.debug("DefaultExportManager", ExportLogMessages(codecConfiguration, 2))

        // The output file is deleted again unless the export is committed
        val outputResource = onRelease(
            resourceOf(CreateOutputFile(engine, codecConfiguration)),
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

        pipelineRunner.awaitCompletion()

        Logger2.log(priority = 2, message = "Pipeline done", tag = "DefaultExportManager")

        // The counts are read after awaitCompletion, so they reflect the finished pipeline.
        val summary = ExportStats(
            totalFrames = stats.totalFrames.get(),
            encodedFrames = stats.encodedFrames.get(),
            timeoutDetected = stats.timedOut.isSet(),
        )

        return ExportSuccess(request, videoPackage, summary)
    }
}
