package app.exitdialog

import app.cache.MeshCache
import app.cache.SortedListCache
import app.core.ComposeUtils
import app.core.WorldBuilder
import app.egl.logging.ExecutionContext
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import systems.quasania.SystemStage

class RenderPluginTest {
    @Test
    fun theRenderSubAppIsBuiltAndWorkQueuedOnItsAssetPrepareStageRunsInTheAppsNextPass() {
        val app = ComposeUtils.createStartupPipeline()
        val context = ExecutionContext()
        app.insertResource(context)
        app.addPlugin(RenderPlugin)

        val render = app.getSubApp(DecodedFrame.LABEL) as WorldBuilder
        assertNotNull(render.world.getResource(SortedListCache.typeKey))
        assertNotNull(render.world.getResource(MeshCache.KEY))
        val assetsPrepare = render.schedule.getStage(PreUpdateStage) as SystemStage
        assertSame(assetsPrepare.deferredQueue, context.getDispatcher("render-asset-prepare"))

        val ran = ArrayList<String>()
        context.getScope("render-asset-prepare").launch { ran += "prepared" }
        assertEquals(emptyList<String>(), ran)
        app.extract()
        assertEquals(listOf("prepared"), ran)
    }
}
