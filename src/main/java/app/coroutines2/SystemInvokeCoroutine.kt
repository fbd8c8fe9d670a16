/*
 * Runs a block on the scope's context handler and returns its result, failing when the handler is
 * missing; the active count is decremented in finally, so it stays balanced on exceptions.
 */
package app.coroutines2

import app.world.EffectMetadata

suspend fun <T> invokeSystem(system: SystemScope, block: suspend EffectMetadata.() -> T): T {
    val ecs = system.scope.coroutineContext[CoroutineHandlerElement.KEY]?.handler
            ?: error("Invariant broken! AsyncEcsContext must be set before running any EcsSystem")

    system.activeCount.incrementAndGet()
    try {
        return block(ecs)
    } finally {
        system.activeCount.decrementAndGet()
    }
}
