package export.events

import app.coroutines.EffectContext
import systems.draberex.ClickListener

class SkipOnceListener : ClickListener {
    /**
     * When true, the next process call adds no cancel and clears the flag.
     */
    var skipNext = false

    override fun update(context: EffectContext) {
        if (skipNext) {
            skipNext = false // Consume the skip and allow future actions
        } else {
            // Forward a cancel to the event's trackers
            context.commands().enqueue(CancelForwarder())
        }
    }
}
