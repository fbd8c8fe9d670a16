package criteria

import app.ecs.World
import app.functions2.ActionDispatcher
import app.functions2.StageFactory

/**
 * The startup stages' run criteria (the nested schedule of core's initComposeRecomposeScope): their
 * systems run on the first pass only ([ActionDispatcher.BreakLoop]); each later pass only applies what
 * the stages still hold queued ([ActionDispatcher.Restart]).
 */
class RunCriteria : StageFactory {
    private var ran = false

    override fun create(stage: World): ActionDispatcher {
        if (ran) return ActionDispatcher.Restart
        ran = true
        return ActionDispatcher.BreakLoop
    }
}
