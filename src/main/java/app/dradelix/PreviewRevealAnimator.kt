/*
 * Runs a one-shot reveal that reads three snapshot states. It returns early unless the enabled
 * flag is true and a scene pair is present, and otherwise animates and then notifies the sink.
 */
package app.dradelix

import runtime.DensityScope
import runtime.MutableState
import runtime.MutableState2
import ak.Logger2
import app.flow8.FloatSetterLambda
import app.reel.sink.Sink
import app.datatypes.MediaScene
import v.AnimationSpecs
import v.Easings

// Animates the preview from 0 to 1 over the scene's duration, then sends the completion event.
internal suspend fun PreviewRevealAnimator(
    enabledState: MutableState2<Any?>,
    sceneState: MutableState<Any?>,
    density: DensityScope,
    sinkState: MutableState2<Any?>
) {
    if (!(enabledState.value as Boolean)) return

    val sceneValue = sceneState.value ?: return
    // The scene is the first element of the pair.
    val scene = (sceneValue as Pair<*, *>).first as MediaScene

    Logger2.log("PreviewScreen", { "Preview ready, durationMs=${scene.duration}" })
    val durationMs = kotlin.time.a_2.i(scene.duration).toInt()

    val spec = AnimationSpecs.tween(durationMs, easing = Easings.standard)
    // Suspends until the tween ends, so the sink is notified only after the animation finishes.
    AnimationSpecs.animate(0f, 1f, animationSpec = spec, block = FloatSetterLambda(density, 2))

    (sinkState.value as Sink).invoke(BannerFactory)
    return
}
