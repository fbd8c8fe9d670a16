package app.sticker

import app.coroutines2.DelegatingEntityStore
import app.ecs.EntityId
import app.functional.Entity
import app.scheduling.TaskPriority
import app.scheduling.TimedTaskComponent
import app.sprite.SpriteFrameAnimator
import app.texture.GifMetadata
import kotlinx.coroutines.Deferred

private suspend fun deferredDispatch(
    host: DelegatingEntityStore,
    deferred: Deferred<Entity>,
    key: EntityId,
    target: GifMetadata,
    hidden: Boolean
) {
    // The result is discarded. Awaiting only delays scheduling until completion. If the deferred
    // fails or is cancelled, await throws and nothing is scheduled.
    deferred.await()
    
    // Once the deferred result is ready, schedule the frame animator on the entity's commander, if any
    host.delegate.getMetadata().getCommander(key)
        ?.schedule(
            TimedTaskComponent(
                TaskPriority.DEFAULT, SpriteFrameAnimator(target.timing, !hidden)
            )
        )
}
