package app.flow6

import app.logging.Logger2
import app.reel.sink.Action
import app.reel.sink.Applier

/** The projects store's post-update hook: logs the state an event led to and its effect. */
class ProjectsUiLogicImpl : Applier {
    override fun apply(oldState: Any?, newState: Any?, event: Any?, effect: Action?) {
        Logger2.log("Projects", { "$event: $oldState -> $newState, effect $effect" })
    }
}
