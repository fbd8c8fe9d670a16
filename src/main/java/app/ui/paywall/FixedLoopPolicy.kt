package app.ui.paywall

import app.ecs.World
import app.functions2.ActionDispatcher
import app.functions2.StageFactory

/**
 * A merged class: `FixedLoopPolicy(25)` is the stage schedule's loop policy
 * (`systems.quasania.StageScheduler.loopPolicy`), 7 the render sub-app's runner (`app.event.SubApp`,
 * which nothing reads) and 23 `MusicViewModel`'s selection adapter. No file holds the policy's answer;
 * a fixed policy answers [ActionDispatcher.BreakLoop] each time: the render stages run once per pass
 * and the loop ends (answering Normal would never end it, Restart would render nothing).
 */
class FixedLoopPolicy(val kind: Int) : StageFactory {
    override fun create(stage: World): ActionDispatcher = ActionDispatcher.BreakLoop
}
