package app.transform

import Hm.e_2
import app.core.ComposeUtils
import app.datatypes.Color2
import app.datatypes.Resolution
import app.ecs.EntityId
import app.event.key.RotateGestureEvent
import app.events3.ChannelRegistry
import app.export2.SceneProperties
import app.render.CustomFill
import app.render.ScreenTarget
import app.testing.addReelsMakerPlugin
import app.timeline2.Time
import camera2.Camera
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import transform.GlobalTransform

/**
 * The reels maker's plug-in (Identify) adds the gestures' plain transform system (TransformSystemFactory's TransformFactory):
 * with no entity of its query in the world, a gesture is taken on the next frame and its sender answered with no layer.
 */
class TransformFactoryTest {
    @Test
    fun aTurnWithNothingToTransformIsTakenAndAnsweredWithNoLayer() {
        val app = ComposeUtils.createStartupPipeline()
        app.insertResource(Time(Clock.System.now()))
        app.insertResource(ChannelRegistry())
        app.addReelsMakerPlugin()
        app.insertResource(SceneProperties(Resolution(1080, 1920)))
        val camera = EntityId(0, 0)
        app.world.entityStore.value.add(camera)
        app.world.setComponent(Camera(intArrayOf(0, 0, 1080, 1920), ScreenTarget, CustomFill(Color2.BLACK)), camera)
        app.world.setComponent(GlobalTransform(e_2()), camera)
        val answers = ArrayList<Any?>()

        app.sendEvent(RotateGestureEvent(0.5f) { answers.add(it) })
        app.extract()

        assertEquals(listOf<Any?>(null), answers)
    }
}
