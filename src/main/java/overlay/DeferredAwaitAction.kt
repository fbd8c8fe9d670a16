/*
 * Waits for a deferred result, then sets a timed task component on the camera entity through the
 * store's mutable view.
 */
package overlay

import app.analytics.tasks.MultiPlugin
import app.coroutines2.DelegatingEntityStore
import app.ecs.EntityId
import app.scheduling.TaskTiming
import app.scheduling.TimedTaskComponent
import kotlinx.coroutines.Deferred

class DeferredAwaitAction(
    private val deferred: Deferred<*>,
    private val camera: EntityId
) {
    suspend operator fun invoke(store: DelegatingEntityStore) {
        // If the deferred fails, await rethrows and nothing is set; a missing entity makes the
        // safe call skip the set.
        deferred.await()
        store.delegate
            .mutate()
            .entity(camera)
            ?.set(
                TimedTaskComponent(TaskTiming.DEFAULT, MultiPlugin(9))
            )
    }
}
