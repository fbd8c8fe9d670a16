package app.flow6

import app.logging.Logger2
import app.reel.sink.Consumer2

/** The projects store's pre-update hook: logs each event with the state it arrives in. */
class ProjectsViewChangerImpl : Consumer2 {
    override fun consume(state: Any?, event: Any?) {
        Logger2.log("Projects", { "event $event in $state" })
    }
}
