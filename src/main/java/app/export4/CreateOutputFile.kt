package app.export4

import app.resources.scope.ResourceScope
import java.io.File

/** The video export's output file: a temp file of [engine]'s, named for the configuration's container. */
class CreateOutputFile(
    private val engine: DefaultExportManager,
    private val configuration: CodecConfiguration,
) : suspend (ResourceScope) -> File {
    override suspend fun invoke(scope: ResourceScope): File =
        engine.tempFilesManager.createTempFile(if (configuration.format == MediaSink.FormatId.Webm) "webm" else "mp4")
}
