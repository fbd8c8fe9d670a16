/*
 * Builds a reel app with no frames from the graph's sync manager, takes the world of its render
 * sub-app and polls the shader store there until the default vertex shader's entry appears,
 * driving the app with extract between checks. The spec found must be a vertex shader whose source
 * equals the asset file's text. The Job owns the scope handed to buildReel and is cancelled and
 * joined at the end.
 */
package app.analytics.tasks

import app.core.WorldBuilder
import app.exitdialog.DecodedFrame
import app.shader.Handle
import app.shader.ShaderSpec
import app.shader.ShaderType
import app.shader.VertexShader
import app.support.AppHelpers
import app.testing.aReel
import app.testing.appGraph
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import syvolia.StickerRegistryAdapter

@RunWith(RobolectricTestRunner::class)
class ShaderPluginTest {
    @Test
    fun theShaderPluginLoadsTheDefaultVertexShaderFromTheAppsAssetsIntoTheRenderWorldsShaderStore() = runBlocking {
        val owner = Job()
        val app = appGraph().createSyncManager().buildReel(aReel().copy(frames = persistentListOf()), false, CoroutineScope(owner), false).ecsApp
        val render = app.getSubApp(DecodedFrame.LABEL) as WorldBuilder
        val shaders = render.world.getResource(StickerRegistryAdapter.TYPE) as StickerRegistryAdapter
        // The store is looked up by the key unwrapped from VertexShader's handle.
        val key = AppHelpers.unwrapHandleKey((VertexShader as Handle).handle)
        // Read on the asset dispatcher, compiled on the render dispatcher, which runs in the app's passes.
        val spec = withTimeout(5_000) {
            var found = shaders.findItem(key)
            // findItem stays null until loading and compiling are done; the 10 ms delay also lets
            // withTimeout stop the loop after 5 seconds.
            while (found == null) { app.extract(); delay(10); found = shaders.findItem(key) }
            found as ShaderSpec
        }
        val text = RuntimeEnvironment.getApplication().assets.open("shaders/default/vertex.vert").bufferedReader().use { it.readText() }
        assertEquals(listOf(ShaderType.VERTEX, text), listOf(spec.type, spec.source))
        // Cancelling the owner ends the coroutines that buildReel started in its scope.
        owner.cancelAndJoin()
    }
}
