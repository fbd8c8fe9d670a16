package app.exitdialog

import app.config.attributes.EglContext
import app.testing.appGraph
import arrow.core.Either
import arrow.fx.coroutines.resourceScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The GL host's render set-up (setUpRender) with the options the graph gives a screen (stateFunction): it
 * leases the named shared context, then makes a window context of its own on Robolectric's EGL.
 */
@RunWith(RobolectricTestRunner::class)
class RenderSetupTest {
    @Test
    fun theRenderSetUpMakesAContextBesideTheNamedSharedOne() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val options = (appGraph().stateFunction.get() as (ContextTag) -> RenderOptions)(ContextTag.StoryMaker)
        withTimeout(10_000) {
            val result = resourceScope { setUpRender(options) }
            assertTrue(result.toString(), result is Either.Right && result.value is EglContext)
        }
    }
}
