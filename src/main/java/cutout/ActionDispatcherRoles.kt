/*
 * Maps one input to one output, chosen by the case fixed at construction: an image becomes its
 * texture-size shader uniform, an animated-content scope becomes a content transition, and any
 * other case takes a track to its id. Case 6 pairs an enter transition built from a further
 * dispatcher of case 7 with a slide-out, both timed by 700-long tweens. Case 9 pairs a fade-in
 * timed 300 with a fade-out timed 150.
 */
package cutout

import androidx.compose.animation.b_2
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import animation.AnimatedContentScope
import animation.ContentTransitionHolder
import animation.SlideSpec
import animation.TransitionData
import animation.specs.AnimationSpecs
import app.compose2.MappingFunction
import app.core3.QueryBuilder
import app.flow8.RenderMode
import app.format.TransformSpec
import app.markers.MovableMarkerComponent
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.palette.ClockProvider
import gl.UniformData
import app.reel.sink.Sink
import app.render.functions.UniformFunctions
import uniform.UniformFactory
import app.rules.RuleFactory
import app.settings.SettingsState
import app.uri.UriUtils
import app.util.toDimensions
import assets.Image
import app.datatypes.Size2
import kotlin.jvm.internal.q_2
import math.Vector2
import music.Category
import music.Track
import numbers.NumberConverter

// The cases of the merged ActionDispatcher that are not built (build/left-out.txt): each waits on the
// names it casts to or calls, which no file defines.
/** Several small function bodies behind one class; [caseId] picks the body that runs. */
class ActionDispatcher(@JvmField val caseId: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val acceptAll = AcceptAllFilter
        // Any caseId other than 3, 6 or 9 falls to the else branch, which casts the input to
        // Track, so a different input there throws ClassCastException.
        when (caseId) {
            3 -> {
                val it = p1 as Image
                // The extent's width and height each go through NumberConverter.round before
                // becoming the Vector2's floats.
                val dimensions = it.extent.size().toDimensions()
                val function = UniformFunctions(17)
                return UniformData(
                    "u_texture_size",
                    function,
                    Vector2(
                        NumberConverter.round(dimensions.width).toFloat(),
                        NumberConverter.round(dimensions.height).toFloat()
                    )
                )
            }
            6 -> {
                // The cast only checks the input's type; the scope is not read afterwards.
                p1 as AnimatedContentScope
                val enterSpec = AnimationSpecs.tween(700, 0, null, 6)
                val enterTransition = b_2.e(ActionDispatcher(7), enterSpec)
                val exitSpec = AnimationSpecs.tween(700, 0, null, 6)
                val exitOffset = TransformSpec(3, MappingFunction(8))
                val slide = SlideSpec(exitOffset, exitSpec)
                // Only the slide slot of the exit data is set; the others stay null or false.
                val exitData = TransitionData(null, slide, null, null, false, null, 61)
                return UriUtils.togetherWith(enterTransition, ContentTransitionHolder(exitData))
            }
            9 -> {
                p1 as AnimatedContentScope
                val transitionSpec = UriUtils.togetherWith(
                    fadeIn(AnimationSpecs.tween(300, 0, null, 6)),
                    fadeOut(AnimationSpecs.tween(150, 0, null, 6))
                )
                return transitionSpec
            }
            else -> return (p1 as Track).id
        }
    }
}
