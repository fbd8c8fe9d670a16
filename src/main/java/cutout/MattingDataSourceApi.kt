package cutout

import image.ProcessResult
import image.ProcessingConfig
import java.io.InputStream

/** The cutout (background matting) service as CutoutRepository calls it. */
interface MattingDataSourceApi {
    suspend fun removeBackground(inputStream: InputStream, config: ProcessingConfig): ProcessResult
}
