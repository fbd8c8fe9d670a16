package app.egl

import app.exitdialog.SharedAssetContext
import app.render7.RenderRequest
import app.shader.ShaderSpec
import app.testing.appGraph
import arrow.core.Either
import arrow.fx.coroutines.ExitCase
import arrow.fx.coroutines.allocate
import assets.Image
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.typeOf

/**
 * The shared EGL context as the screens take it: the graph's TemplateLoader (binding 36) leases
 * a named context (PrefetchTask through SessionRunner), which SharedContextSetup builds on
 * Robolectric's EGL: display, context and pbuffer, the context's own thread, the asset manager
 * with the context's stores. Holders of the same name share it; once the last lets go it is
 * released, and the next lease builds a new one.
 */
@RunWith(RobolectricTestRunner::class)
class SharedContextLeaseTest {
    @Test
    fun holdersOfANamedContextShareOneSetUpContextUntilTheLastLetsGo() = runBlocking {
        val loader = appGraph().templateLoader.get() as TemplateLoader
        withTimeout(10_000) {
            val (first, releaseFirst) = loader.loadTemplate("StoryMaker").allocate()
            val context = (first as Either.Right<*>).value as SharedAssetContext
            assertEquals(setOf(typeOf<Image>(), typeOf<RenderRequest>(), typeOf<ShaderSpec>()), context.sharedAssets.keys)
            // Its framebuffer was found complete, and the blocks sent to it run on its own thread.
            assertEquals("SharedContextBundle", withContext(context.contextDispatcher) { Thread.currentThread().name })

            val (second, releaseSecond) = loader.loadTemplate("StoryMaker").allocate()
            assertSame(first, second)
            releaseSecond(ExitCase.Completed)
            releaseFirst(ExitCase.Completed)

            val (next, releaseNext) = loader.loadTemplate("StoryMaker").allocate()
            assertNotSame(context, (next as Either.Right<*>).value)
            releaseNext(ExitCase.Completed)
        }
    }
}
