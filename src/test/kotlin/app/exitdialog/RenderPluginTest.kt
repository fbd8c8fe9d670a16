package app.exitdialog

import app.analytics.tasks.PluginProvider
import app.cache.MeshCache
import app.cache.SortedListCache
import app.core.ComposeUtils
import app.core.WorldBuilder
import app.egl.logging.ExecutionContext
import app.events.DispatchAction
import app.core4.DispatchHandler
import app.testing.aReel
import app.testing.appGraph
import gl.Framebuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joml.Matrix4f
import org.joml.Vector3f
import utils.updateGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import systems.quasania.SystemStage

@RunWith(RobolectricTestRunner::class)
class RenderPluginTest {
    @Test
    fun theRenderSubAppIsBuiltWithItsDrawPassAndWorkQueuedOnItsAssetPrepareStageRunsInTheAppsNextPass() {
        val app = ComposeUtils.createStartupPipeline()
        val context = ExecutionContext()
        app.insertResource(context)
        app.addPlugin(RenderPlugin)
        // The image plugin shares its store with the sub-app, whose texture update reads it each pass.
        app.addPlugin(PluginProvider(RuntimeEnvironment.getApplication(), 3))

        val render = app.getSubApp(DecodedFrame.LABEL) as WorldBuilder
        assertNotNull(render.world.getResource(SortedListCache.typeKey))
        assertNotNull(render.world.getResource(MeshCache.KEY))
        val assetsPrepare = render.schedule.getStage(PreUpdateStage) as SystemStage
        assertSame(assetsPrepare.deferredQueue, context.getDispatcher("render-asset-prepare"))
        // The Render stage holds the draw pass; with no sorted phases yet it draws nothing (no GL call).
        val draw = (render.schedule.getStage(PostRenderStage) as SystemStage).systems.single() as DispatchAction
        assertEquals(0, draw.kind)

        val ran = ArrayList<String>()
        context.getScope("render-asset-prepare").launch { ran += "prepared" }
        assertEquals(emptyList<String>(), ran)
        app.extract()
        assertEquals(listOf("prepared"), ran)
    }

    @Test
    fun theReelWorldsScreenCameraIsExtractedIntoTheRenderWorldAndQueuedAsItsPhase() = runBlocking {
        val owner = Job()
        val app = appGraph().createSyncManager().buildReel(aReel(), false, CoroutineScope(owner), false).ecsApp
        val world = app.world
        world.updateGraph { it.onEvent(world) }.commands().createWith(DispatchHandler.createTargetWithOptions(720, 1280))
        app.extract()

        val render = app.getSubApp(DecodedFrame.LABEL) as WorldBuilder
        val phases = (render.world.getResource(SortedListCache.typeKey) as SortedListCache).entries.values.toList()
        // The transitions' cameras draw into images that have no framebuffer yet, so they wait; the screen
        // camera is one phase, drawn on the window's framebuffer over the reel's size.
        val camera = (phases.single() as RenderPhase).camera.camera
        assertEquals(Framebuffer(0), camera.target)
        assertEquals(1280, camera.viewPort!!.height)
        // Its view-projection frames the reel's size centred on the origin, where the clips' rectangles lie
        // (the tap handler maps back through the camera's inverse).
        val centre = Matrix4f(camera.viewProjection).transformPosition(Vector3f(0f, 0f, 0f))
        assertEquals(listOf(0f, 0f), listOf(centre.x, centre.y))
        val corner = Matrix4f(camera.viewProjection).transformPosition(Vector3f(360f, 640f, 0f))
        assertEquals(listOf(1f, 1f), listOf(corner.x, corner.y))
        owner.cancelAndJoin()
    }
}
