package app.render9

import androidx.test.core.app.ApplicationProvider
import app.core.ComposeUtils
import app.coroutines.EffectContext
import app.datatypes.Resolution
import app.event4.RenderAreaViewPort
import app.tasks.PluginInstaller
import app.viewport.ResolutionPlugin
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import systems.draberex.ClickListener

/**
 * The GL view's renderer as its thread calls it (no GL is touched by these two callbacks): each size
 * of the surface reaches the world's render area on the next frame, and a frame that fails pauses
 * the renderer, so later sizes and frames are left alone.
 */
@RunWith(RobolectricTestRunner::class)
class GlRendererTest {
    @Test
    fun surfaceSizesReachTheRenderAreaUntilAFailedFramePausesTheRenderer() {
        val app = ComposeUtils.createStartupPipeline()
        app.addPlugin(PluginInstaller(ApplicationProvider.getApplicationContext(), 3))
        app.addPlugin(ResolutionPlugin(Resolution(1080, 1920), fallback = false))
        var failing = false
        app.addSystem(object : ClickListener {
            override fun update(context: EffectContext) = check(!failing) { "frame failed" }
        })
        val renderer = GlRenderer(app, "GlRendererTest")
        fun renderArea() = (app.world.getResource(RenderAreaViewPort.LOG) as RenderAreaViewPort).viewPort

        renderer.onSurfaceChanged(320, 240)
        renderer.onDrawFrame()
        assertArrayEquals(intArrayOf(0, 0, 320, 240), renderArea())

        failing = true
        renderer.onDrawFrame()
        failing = false
        renderer.onSurfaceChanged(640, 480)
        renderer.onDrawFrame()
        assertArrayEquals(intArrayOf(0, 0, 320, 240), renderArea())
    }
}
