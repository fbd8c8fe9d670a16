/*
 * Drives a fixed list of pipelines: next runs the configure, start and finish pass as a task on
 * Dispatchers2.Processing, and poll cancels pipelineExecutor and waits for it.
 */
package pipeline

import app.network2.Dispatchers2
import app.media12.FrameCollector
import app.media12.FramePoller
import tasks.task
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class PipelineRunner(
    val pipelines: ArrayList<Pipeline>,
) : FrameCollector, FramePoller {

    private val pipelineExecutor: CompletableJob = Job()

    override suspend fun next() {
        task { GroupAndFormatContinuation(pipelines) }.runIn(Dispatchers2.Processing)
    }

    override suspend fun poll() {
        pipelineExecutor.cancelAndJoin()
    }
}
