package export.events

import callback2.Listener
import lazy.listeners.TrackerSet
import app.ecs.World

class CancelForwarder : Listener {
    override fun onEvent(it: World) {
        // The world's change trackers are cleared, as WorldBuilder's shutdown clears them.
        val set: TrackerSet = it.trackers
        set.clear()
    }
}
