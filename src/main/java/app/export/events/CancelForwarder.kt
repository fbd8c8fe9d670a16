package export.events

import callback2.Listener
import lazy.listeners.TrackerSet
import app.ecs.World

class CancelForwarder : Listener<World> {
    override fun onEvent(it: World) {
        // The payload must be a TrackerSet; any other payload throws ClassCastException.
        val set = it.payload as TrackerSet
        set.cancelAll()
    }
}
