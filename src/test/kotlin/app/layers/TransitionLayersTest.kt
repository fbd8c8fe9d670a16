package app.layers

import animation3.InterpolatorName
import app.animation.easing.Easings
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.markers.RenderLayersComponent
import app.render.transition.TransitionMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.support.AppHelpers
import app.testing.aReel
import app.testing.appGraph
import app.timeline2.ManualInstant
import app.timeline2.Time
import app.transition.TransitionResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import systems.draberex.ClickListener
import transition.Transition
import transition.TransitionType
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * The reel loader's transition between two clips (addTransitionLayers) in the reel world as buildReel makes it:
 * the transition plug-in's images feed its material, and the timed-task system runs its TransitionSystem over
 * the transition's span.
 */
@RunWith(RobolectricTestRunner::class)
class TransitionLayersTest {
    @Test
    fun aTransitionBetweenTwoClipsAdvancesItsMaterialOverItsSpanAndThenHandsTheClipsToTheCamerasLayers() = runBlocking {
        val owner = Job()
        val app = appGraph().createSyncManager().buildReel(aReel(), false, CoroutineScope(owner), false).ecsApp
        val world = app.world
        var made: List<EntityId>? = null
        // One pass of the reel loader: two clips and the transition from the first to the second, 1s..2s.
        app.addSystem(object : ClickListener {
            override fun update(context: EffectContext) {
                if (made != null) return
                val commands = context.commands()
                val clips = listOf(commands.create().entity, commands.create().entity)
                val transition = commands.create().entity
                val type = Transition(TransitionType.CrossFade, InterpolatorName("EaseInQuad"), 1.seconds)
                context.addTransitionLayers(listOf(clips[0]), listOf(clips[1]), type, 1.seconds, transition)
                made = clips + transition
            }
        })
        val time = world.getResource(Time.logger) as Time
        var at = 0.seconds
        fun progressAfter(step: kotlin.time.Duration): Float {
            // The world's clock set as the export seeks its frames: the time system moves it to the processor's instant.
            at += step
            world.send(ManualInstant(time.startup + at))
            app.extract()
            val handle = world.getComponent(made!![2], MaterialHandle) as MaterialHandle
            val materials = world.getResource(AssetStore.KEY) as AssetStore
            return (materials.findItem(AppHelpers.unwrapHandleKey(handle.handle)) as TransitionMaterial).progress
        }

        assertEquals(0f, progressAfter(0.seconds))
        assertEquals(0f, progressAfter(500.milliseconds))
        // 250ms into the span, eased in (t squared, on the curve's own terms).
        assertEquals(Easings.easeInQuad.interpolate(0.25f), progressAfter(750.milliseconds), 1e-6f)
        assertEquals(1f, progressAfter(750.milliseconds), 1e-6f)
        // Past the span the task is torn down: each clip is drawn on its camera's layer.
        progressAfter(500.milliseconds)
        val resource = world.getResource(TransitionResource.TYPE) as TransitionResource
        assertEquals(RenderLayersComponent(resource.startLayers), world.getComponent(made!![0], RenderLayersComponent))
        assertEquals(RenderLayersComponent(resource.endLayers), world.getComponent(made!![1], RenderLayersComponent))
        owner.cancelAndJoin()
    }
}
