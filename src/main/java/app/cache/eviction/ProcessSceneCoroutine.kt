/*
 * Invoking this object releases the decode pipeline's resources, reading only the processor's
 * instance name.
 */
package app.cache.eviction

import app.framesource.DecodePipeline

internal class ProcessSceneCoroutine(
    private val processor: FixedRangeVideoFrameProcessor,
    private val scene: DecodePipeline  ) {
    suspend operator fun invoke() {


        val instanceName = processor.instanceName
        scene.releaseResources()


    }
}
