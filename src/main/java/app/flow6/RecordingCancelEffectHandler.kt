package app.flow6

import app.reel.sink.Sink

/** Leaves the empty projects list for the home tab. */
class RecordingCancelEffectHandler(private val viewModel: ProjectsViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {
        viewModel.latestRequests.send(OpenHome)
    }
}
