package app.sticker

import app.coroutines2.DelegatingEntityStore
import app.ecs.EntityId
import app.scheduling.ImmediateStrategy
import app.scheduling.TimedTaskComponent
import app.sprite.SpriteFrameAnimator
import app.texture.GifMetadata
import kotlinx.coroutines.Deferred

internal suspend fun deferredDispatch(
    host: DelegatingEntityStore,
    deferred: Deferred<*>,
    key: EntityId,
    target: GifMetadata,
    hidden: Boolean
) {
    // The result is discarded. Awaiting only delays scheduling until completion. If the deferred
    // fails or is cancelled, await throws and nothing is scheduled.
    deferred.await()
    
    // Once the deferred result is ready, schedule the frame animator on the entity's commander, if any
    host.commands().find(key)
        ?.addBundles(
            TimedTaskComponent(
                ImmediateStrategy, SpriteFrameAnimator(target.timing, !hidden)
            )
        )
}
