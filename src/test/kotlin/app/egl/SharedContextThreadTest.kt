/*
 * Builds an EGL display, config, context and pbuffer surface on Robolectric, then runs
 * EglFenceTask on a single named thread and checks that it reports ready and that blocks
 * dispatched through the ContextBundle run on that thread. The task has to be launched before
 * ready is awaited, since the task is what completes it. The executor is shut down in finally
 * whether the assertions pass or not.
 */
package app.egl

import android.opengl.EGL14
import app.config.attributes.CreateContextCoroutine
import app.config.attributes.CreatePbufferSurfaceCoroutine
import app.config.attributes.EglConfigAttribute
import app.config.attributes.EglConfigAttributes
import app.config.attributes.EglContext
import app.config.attributes.EglContextAttributes
import app.config.attributes.EglContextClientVersionAttr
import app.config.attributes.EglDisplay
import app.config.attributes.EglSurface
import app.config.attributes.catchingSuspend
import app.sync2.ContextBundle
import arrow.core.Either
import effect2.Releasable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import surfaces.SurfaceAttributes
import java.util.concurrent.Executors

/**
 * The shared EGL context's own thread (EglFenceTask, the render coroutine SharedContextSetup
 * launches) on Robolectric's EGL: the context made current there, its framebuffer checked, and
 * then the blocks the asset loaders dispatch to the context (ContextBundle) run on that thread.
 */
@RunWith(RobolectricTestRunner::class)
class SharedContextThreadTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun blocksDispatchedToTheContextRunOnItsThreadOnceItsFramebufferIsComplete() = runBlocking {
        val display = EglDisplay(EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY))
        // The display must be initialized before configs can be chosen; the version outputs go
        // into throwaway arrays.
        EGL14.eglInitialize(display.display, IntArray(1), 0, IntArray(1), 0)
        // The first matching config serves both the context and the surface, so the two are
        // created from the same config.
        val config = EglDisplay.chooseConfigs(display, EglConfigAttributes(mapOf(EglConfigAttribute(0x3040) to 4))).first()
        val version2 = EglContextAttributes(mapOf(EglContextClientVersionAttr() to 2))
        // The cast to Either.Right throws, failing the test, if creation ended in a Left.
        val context = (catchingSuspend { (CreateContextCoroutine(display, config, version2, null, null) as suspend (Releasable) -> EglContext)(it) } as Either.Right).value
        // A pbuffer gives the context a surface to be made current on without any window.
        val surface = (catchingSuspend { (CreatePbufferSurfaceCoroutine(display, config, SurfaceAttributes(emptyMap()), null) as suspend (Releasable) -> EglSurface)(it) } as Either.Right).value

        val bundle = ContextBundle()
        val ready = CompletableDeferred<Boolean>()
        // This thread name is what the assertion below compares against.
        val executor = Executors.newSingleThreadExecutor { Thread(it, "SharedContextBundle") }
        // Stopping the thread at the end ends its wait for the next block (an interruption).
        val stopped = CoroutineExceptionHandler { _, _ -> }
        // Launching on the executor's dispatcher puts the task, and the blocks it serves from the
        // bundle, on the named thread.
        CoroutineScope(executor.asCoroutineDispatcher() + stopped).launch { EglFenceTask(context, surface, ready, bundle).run() }
        try {
            withTimeout(5_000) {
                assertTrue(ready.await())
                // Two blocks in a row must both land on that thread, so the bundle keeps serving
                // after its first block.
                assertEquals(listOf("SharedContextBundle", "SharedContextBundle"), List(2) { withContext(bundle) { Thread.currentThread().name } })
            }
        } finally {
            // shutdownNow interrupts the thread; the empty handler above absorbs the task's
            // resulting failure.
            executor.shutdownNow()
        }
    }
}
