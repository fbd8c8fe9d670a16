package app.exitdialog

import app.analytics.tasks.PluginProvider
import app.cache.MeshCache
import app.cache.SortedListCache
import app.core.ComposeUtils
import app.core.WorldBuilder
import app.egl.logging.ExecutionContext
import app.events.DispatchAction
import kotlinx.coroutines.launch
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
}
