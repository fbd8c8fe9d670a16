package app.flow6

import app.reel.sink.Sink

/** Opens a project of the list: asks for its story or its reels project by id on the view model's request channel. */
class RecordingStartEffectHandler(
    private val item: BuildTemplatesState,
    private val viewModel: ProjectsViewModel,
) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {
        viewModel.latestRequests.send(
            when (item) {
                is StoryItem -> OpenStoryProject(item.template.id)
                is PageIndexResult -> OpenReelsProject(item.reel.id)
            }
        )
    }
}
