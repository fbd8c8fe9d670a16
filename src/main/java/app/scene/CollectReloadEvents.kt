package app.scene

import app.coroutines2.DelegatingEntityStore
import app.loader.awaitJoinSuspend
import kotlin.coroutines.Continuation

/**
 * SceneReloadSystem's mode-0 task: loads the scenes of the queued reload events one after another
 * through the scene loader, tells each event's sender when its scene is loaded, and stops waiting once
 * the queue is empty, so the next event starts a new task.
 */
class CollectReloadEvents(
    val system: SceneReloadSystem,
    continuation: Continuation<*>?,
) : suspend (DelegatingEntityStore) -> Unit {
    override suspend fun invoke(store: DelegatingEntityStore) {
        while (true) {
            val event = system.eventQueue.removeFirstOrNull() ?: break
            system.sceneToLoad = event.scene
            awaitJoinSuspend(store, system, null)
            event.onComplete()
        }
        system.isWaitingForReload = false
    }
}
