/*
 * Advances the pipeline runner it receives by calling next once.
 */
package app.export4

import pipeline.PipelineRunner

class PipelineResultCollector : suspend (PipelineRunner) -> Unit {

    override suspend fun invoke(flow: PipelineRunner) {
        flow.next()
    }
}
