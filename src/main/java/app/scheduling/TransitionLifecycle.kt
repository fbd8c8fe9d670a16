package app.scheduling

import app.coroutines.EffectContext
import app.ecs.EntityId
import kotlin.time.Duration

/**
 * A timed task that TimedTaskSystem runs on an entity holding a TimedTaskComponent: [setup] once when
 * its strategy starts it, [execute] on every pass while it runs (the pass's delta and the elapsed
 * time, relative to a Period's start), [teardown] when a Period ends it. The transition between two
 * reel frames (app.transition2.TransitionSystem) is one.
 */
interface TransitionLifecycle {
    fun EffectContext.setup(entity: EntityId)

    fun EffectContext.execute(entity: EntityId, delta: Duration, elapsed: Duration)

    fun EffectContext.teardown(entity: EntityId)
}
