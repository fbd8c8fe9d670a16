package app.flow6

import app.reel.sink.Action
import app.reel.sink.Sink
import kotlinx.coroutines.coroutineScope

/**
 * The projects store's load effect (NoOp): ProjectsLoader sends the store each new list of saved
 * projects for as long as the store runs.
 */
class ProjectsEffectDispatcherImpl(private val viewModel: ProjectsViewModel) : Action {
    override suspend fun run(sink: Sink) = coroutineScope { ProjectsLoader(viewModel, sink).load(this) }
}
