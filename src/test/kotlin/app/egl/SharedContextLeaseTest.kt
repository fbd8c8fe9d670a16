package app.egl

import app.asset.player.AudioPlayerHandle
import app.asset.player.FramePlayerHandle
import app.config.attributes.Message2
import app.exitdialog.get
import app.render7.RenderRequest
import app.shader.ShaderSpec
import app.testing.appGraph
import arrow.core.Either
import arrow.fx.coroutines.resource
import assets.Image
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.typeOf

/**
 * The shared EGL context as the screens take it (TemplateLoader.get, RenderSupport): the graph's
 * TemplateLoader (binding 36) leases a named context (PrefetchTask through SessionRunner), which
 * SharedContextSetup builds on Robolectric's EGL: display, context and pbuffer, the context's own
 * thread, the asset manager with the context's stores. Holders of the same name share it; once
 * the last lets go it is released (its thread ends), and the next lease builds a new one.
 */
@RunWith(RobolectricTestRunner::class)
class SharedContextLeaseTest {
    @Test
    fun holdersOfANamedContextShareOneSetUpContextUntilTheLastLetsGo() = runBlocking {
        val loader = appGraph().templateLoader.get() as TemplateLoader
        withTimeout(10_000) {
            val first = loader.get("StoryMaker")
            val context = first.context!!
            assertEquals(setOf(typeOf<Image>(), typeOf<RenderRequest>(), typeOf<ShaderSpec>(), typeOf<FramePlayerHandle>(), typeOf<AudioPlayerHandle>()), context.sharedAssets.keys)
            // Its framebuffer was found complete, and the blocks sent to it run on its own thread.
            val thread = withContext(context.contextDispatcher) { Thread.currentThread() }
            assertEquals("SharedContextBundle", thread.name)

            val second = loader.get("StoryMaker")
            assertSame(context, second.context)
            second.close()
            first.close()
            // Released, the context's thread ends.
            thread.join(5_000)
            assertFalse(thread.isAlive)

            val next = loader.get("StoryMaker")
            assertNotSame(context, next.context)
            next.close()
        }
    }

    @Test
    fun aContextWhoseSetUpFailedIsTakenAsNone() {
        val failed = resource<Any?> { Either.Left(Message2("No suitable configuration")) }
        val loader = mock(TemplateLoader::class.java) { if (it.method.name == "loadTemplate") failed else null }
        val scope = loader.get("StoryMaker")
        assertNull(scope.context)
        scope.close()
    }
}
