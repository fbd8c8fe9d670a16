package app.flow

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.events.ReelEvent
import app.export2.SceneProperties
import app.media13.TextMedia
import app.playback2.ReelEditor
import app.playback2.ReelLoadingPlaceholder
import app.text.buildRichText
import assets2.Size
import systems.draberex.LaunchingSystem

// ReelLoader's steps that wait (build/left-out.txt, README): the text layers' rich text (buildRichText of this form
// and assets2.Size, which no file defines; app/editor2/TextEntityHelper's is another version's) and the loaded events
// (ReelEvent, ReelLoadingPlaceholder: no file). ReelLoader.kt keeps the entities and transitions.
class ReelLoader(
    context: EffectContext
) : LaunchingSystem(context) {
    override fun SystemScope.run() {
        val reelEditor = resource(ReelEditor.key)

        val buildState = reelEditor.buildState()

        if (buildState != null) {
            // Text wraps at 90% of the scene width, so a 1000-wide scene gives 900. Height is
            // unbounded.
            val maxWidth = (resource(SceneProperties.LOG).resolution.width * 0.9f)
            for (layer in buildState.layers) {
                val text = layer.media.type as? TextMedia ?: continue

                launchTask {
                    buildRichText(
                        text,
                        layer.media.size ?: Size(maxWidth = maxWidth, maxHeight = Float.MAX_VALUE),
                        layer.media.transform,
                        Size(maxWidth = maxWidth, maxHeight = Float.MAX_VALUE),
                        layer
                    )
                }
            }
        }

        // Sent once the tasks are launched. Nothing here waits for them.
        events.send(ReelEvent.Loaded)
        events.post(ReelLoadingPlaceholder(false))
    }
}
