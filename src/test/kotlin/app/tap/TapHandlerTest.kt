package app.tap

import Hm.e_2
import Hm.k_2
import app.config.ComputedVisibility
import app.core.ComposeUtils
import app.dialog.DialogPlugin
import app.ecs.EntityId
import app.event4.RenderAreaViewPort
import app.events3.ChannelRegistry
import app.export2.LayerLevelComponent
import app.functional.NonEmptyList
import app.gesture.TapGestureEvent
import app.markers.SelectableMarkerComponent
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.mesh.Rectangle
import app.render.CustomFill
import app.render.ScreenTarget
import app.timeline2.Time
import kotlinx.datetime.Clock
import camera2.Camera
import camera2.OrthographicProjection
import org.joml.Vector2f
import app.datatypes.Color2
import org.junit.Assert.assertEquals
import org.junit.Test
import transform.GlobalTransform
import transform.TransformComponent
import java.util.UUID
import app.testing.addReelsMakerPlugin

/**
 * The reels maker's plug-in (Identify) adds the taps' plug-in: each tap on the world's render area is
 * hit-tested against its layers' meshes (SystemDispatch 9), and the layers under it are listed, the topmost first.
 */
class TapHandlerTest {
    @Test
    fun aTapListsTheLayersUnderItTopmostFirstAndATapBesideThemListsNone() {
        val app = ComposeUtils.createStartupPipeline()
        app.insertResource(Time(Clock.System.now()))
        app.insertResource(ChannelRegistry())
        app.addReelsMakerPlugin()
        val meshes = MeshStore()
        app.insertResource(meshes)
        // A 1080 x 1920 render area whose camera sees it as is (y up).
        app.insertResource(RenderAreaViewPort(intArrayOf(0, 0, 1080, 1920)))
        val world = app.world
        val camera = EntityId(0, 0)
        world.entityStore.value.add(camera)
        world.setComponent(Camera(intArrayOf(0, 0, 1080, 1920), ScreenTarget, CustomFill(Color2.BLACK)), camera)
        world.setComponent(OrthographicProjection(1080f, 1920f), camera)
        world.setComponent(GlobalTransform(e_2()), camera)
        /** A selectable layer at [level]: a [size] square centred at (x, y) of the world. */
        fun layer(index: Int, level: Long, size: Float, x: Float, y: Float) = EntityId(index, 0).also {
            world.entityStore.value.add(it)
            world.setComponent(MeshHandle(meshes.add(Rectangle(size, size).toMesh())), it)
            world.setComponent(TransformComponent(k_2(x, y, 0f)), it)
            world.setComponent(LayerLevelComponent(level, UUID.randomUUID()), it)
            world.setComponent(ComputedVisibility(true), it)
            world.setComponent(SelectableMarkerComponent.INSTANCE, it)
        }
        val lower = layer(1, 1, 600f, 540f, 960f)
        val upper = layer(2, 2, 200f, 600f, 1000f)

        // Taps are in the view's coordinates (y down): (600, 920) is the world's (600, 1000).
        app.sendEvent(TapGestureEvent(Vector2f(600f, 920f)))
        app.sendEvent(TapGestureEvent(Vector2f(100f, 100f)))
        app.extract()

        val items = (world.getResource(DialogPlugin.KEY) as DialogPlugin).items
        assertEquals(listOf(listOf(upper, lower), null), items.map { (it as NonEmptyList?)?.toList() })
    }
}
