package app.flow

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.export2.SceneProperties
import app.media13.TextMedia
import app.reel.model.Reel
import app.text.buildRichText
import assets2.Size
import systems.draberex.LaunchingSystem

// ReelPlaybackLoader's steps that wait (build/left-out.txt, README): the text layers' rich text (buildRichText of
// this form and assets2.Size, which no file defines). ReelPlaybackLoader.kt keeps the entities, the media loads, the
// audio prefetch, the transitions and the closing of the reel's state holder.
class ReelPlaybackLoader(
    context: EffectContext,
    val reel: Reel,
    val preload: Boolean,
) : LaunchingSystem(context) {
    override fun SystemScope.run() {
        val maxWidth = (resource(SceneProperties.LOG).resolution.width * 0.9f)
        // Text layers come straight from the reel, so they are built even when there is no build
        // state.
        for (layer in reel.mediaLayers) {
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
}
