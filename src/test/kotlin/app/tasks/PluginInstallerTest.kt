/*
 * Checks what PluginInstaller sets up when added to a startup pipeline. It registers an execution
 * context whose "update" dispatcher is the update stage's deferred queue, so launched work waits
 * for the next extract and then runs in stage order. It refuses a pipeline built without the
 * update stages. It also provides a layer allocator that, after the first pass, continues past the
 * highest render-layer bit already in use. Each test builds its own pipeline, so nothing carries
 * over between them.
 */
package app.tasks

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.ComposeUtils
import app.ecs.EntityId
import app.egl.logging.ExecutionContext
import app.exitdialog.UpdateStage
import app.markers.RenderLayersComponent
import app.render.LayerIdAllocator
import app.render.RenderLayerProvider
import java.util.BitSet
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import systems.quasania.SystemStage

@RunWith(RobolectricTestRunner::class)
class PluginInstallerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theDefaultPluginRunsAsyncUpdatesOnItsWorldsAssetUpdateAndUpdateStagesInTheNextPass() {
        val app = ComposeUtils.createStartupPipeline()
        app.addPlugin(PluginInstaller(context, 3))

        val execution = app.world.getResource(ExecutionContext.LOG) as ExecutionContext
        // The dispatcher is the stage's own deferred queue, so a coroutine launched on the
        // "update" scope is queued there and not run at once.
        assertSame((app.schedule.getStage(UpdateStage) as SystemStage).deferredQueue, execution.getDispatcher("update"))
        val ran = ArrayList<String>()
        execution.getScope("update").launch { ran += "update" }
        execution.getScope("asset-update").launch { ran += "asset-update" }
        // Launching only queues the work, so nothing has run before extract.
        assertEquals(emptyList<String>(), ran)
        app.extract()
        // Work runs in stage order, not launch order: asset-update was launched second but runs
        // first.
        assertEquals(listOf("asset-update", "update"), ran)
    }

    @Test
    fun aWorldWithoutTheUpdateStagesIsRefused() {
        val app = ComposeUtils.createPipeline(false)
        // Adding the plug-in to this pipeline must throw IllegalArgumentException at once rather
        // than fail later during a pass.
        assertThrows(IllegalArgumentException::class.java) { app.addPlugin(PluginInstaller(context, 3)) }
    }

    @Test
    fun theDefaultPluginsLayerAllocatorResumesAfterTheHighestLayerBitInUseOnTheFirstPass() {
        val app = ComposeUtils.createStartupPipeline()
        app.addPlugin(PluginInstaller(context, 3))
        val entity = EntityId(0, 0)
        app.world.entityStore.value.add(entity)
        app.world.setComponent(RenderLayersComponent(BitSet().apply { set(2); set(5) }), entity)

        // The allocator learns which bits are in use only during the first pass, so extract has to
        // come before allocateBit.
        app.extract()

        val allocator = app.world.getResource(RenderLayerProvider.KEY) as LayerIdAllocator
        // Bits 2 and 5 are in use, so the next bit is 6, not a free gap such as 0 or 3.
        assertEquals(RenderLayersComponent(BitSet().apply { set(6) }), allocator.allocateBit())
    }
}
