package app.media

import app.logging.Logger2
import app.reel.sink.Action
import app.reel.sink.Applier
import app.reel.sink.Consumer2

/**
 * The templates tab store's hooks (ReelsViewModel): kind 9 before an update, kind 8 after it. Both
 * log, as the projects store's hooks do.
 */
class MediaIndexHandler(private val kind: Int) : Consumer2, Applier {
    override fun consume(state: Any?, event: Any?) {
        Logger2.log("Templates", { "event $event in $state" })
    }

    override fun apply(oldState: Any?, newState: Any?, event: Any?, effect: Action?) {
        Logger2.log("Templates", { "$event: $oldState -> $newState, effect $effect" })
    }
}
