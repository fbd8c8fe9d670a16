package app.export4

import app.resources.scope.ResourceScope
import java.io.File

/**
 * The video export's output file: a temp file of [engine]'s, `.mp4` or `.webm` by the configuration's
 * container; any other container fails before a file is made. The Kotlin form of the release-scoped
 * lambda that MuxerFormatResolver.java holds compiled (it reads the container's value class from Java).
 */
class CreateOutputFile(
    private val engine: DefaultExportManager,
    private val configuration: CodecConfiguration,
) : suspend (ResourceScope) -> File {
    override suspend fun invoke(scope: ResourceScope): File {
        val ext = when (configuration.format) {
            MediaSink.FormatId.Mp4 -> "mp4"
            MediaSink.FormatId.Webm -> "webm"
            else -> throw IllegalStateException("Unsupported muxer format: MuxerOutputFormat(value=${configuration.format.value})")
        }
        return engine.tempFilesManager.createTempFile(ext)
    }
}
