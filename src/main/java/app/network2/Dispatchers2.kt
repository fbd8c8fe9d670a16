package app.network2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the media pipeline runs on. */
object Dispatchers2 {
    /** Codec configuration and the pipeline's stages (PipelineRunner): the shared CPU pool. */
    val Processing: CoroutineDispatcher = Dispatchers.Default
}
