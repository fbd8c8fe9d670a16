/*
 * Runs a project action as a suspend function object: it branches on the runtime type of target
 * and uses the view model's repositories and analytics, tracking ProjectDeletedEvent when its
 * branch allows.
 */
package app.flow6

import app.analytics.events2.ProjectDeletedEvent
import app.reel.sink.Sink
import app.itemsource.Holder

class DeleteProjectAction(
    private val target: BuildTemplatesState,
    private val dependencies: ProjectsViewModel,
) : suspend (Sink) -> Unit {
    override suspend fun invoke(value: Sink) = when (target) {
        is PageIndexResult -> dependencies.run {
            // For a reel target, the event is tracked only if the repository reports the reel as
            // held under Holder.Persistent; otherwise nothing happens.
            if (reelRepository.containsReel(
                    target.reel.id,
                    Holder.Persistent,
                )
            ) {
                analytics.track(ProjectDeletedEvent)
            }
        }
        is StoryItem -> dependencies.run {
            // The saved template is deleted before the event is tracked.
            userSavedTemplatesRepository.deleteRecord(target.template.id)
            analytics.track(ProjectDeletedEvent)
        }
    }
}
