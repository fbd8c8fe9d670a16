package app.flow

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.layers.addTransitionLayers
import app.playback2.ReelEditor
import systems.draberex.LaunchingSystem

/**
 * Loads a reel from the shared editor: transition layers, media decodes, rich text for text
 * layers, then an audio prefetch over the reel's duration.
 */
class ReelLoader(
    context: SystemScope
) : LaunchingSystem(context) {
    override fun run(context: EffectContext): Unit = with(context) {
        val reelEditor = resource(ReelEditor.LOG) as ReelEditor

        reelEditor.updateSnapshot(this::updated)

        val buildState = reelEditor.buildState()

        // With no build state, only the prefetch and the loaded events run.
        if (buildState != null) {
            for (transition in buildState.transitions) {
                addTransitionLayers(
                    transition.transitionStart,
                    transition.transitionEnd,
                    transition.transition,
                    transition.startAt,
                    transition.entity
                )
            }
        }
    }
}
