package app.exitdialog

import app.analytics.tasks.PluginProvider
import app.cache.MeshCache
import app.cache.SortedListCache
import app.core.ComposeUtils
import app.core.WorldBuilder
import app.egl.logging.ExecutionContext
import app.events.DispatchAction
import android.opengl.GLES20
import app.cache.IndexCache
import app.core4.DispatchHandler
import app.coroutines.EffectContext
import kotlinx.collections.immutable.persistentListOf
import systems.draberex.ClickListener
import app.datatypes.ColorBorder
import app.datatypes.CornerRadius
import app.export2.LayerLevelComponent
import app.mesh.MeshStore
import app.mesh.Scaling
import app.render.material.PhotoMaterial
import app.render.material.PhotoMaterialShader
import app.render10.MaterialMeshBundle
import app.render6.AssetStore
import app.shader.Handle
import app.shader.ShaderSpec
import app.shader.ShaderType
import app.shader.VertexShader
import app.support.AppHelpers
import gl.RenderShader
import glview.AdjustsEffect
import org.joml.Vector4f
import resources.ResourceKey
import shader.ShaderProgram
import syvolia.StickerRegistryAdapter
import java.util.UUID
import app.testing.aReel
import app.testing.appGraph
import gl.Framebuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joml.Matrix4f
import org.joml.Vector3f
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
    fun theReelWorldsCameraAndClipAreExtractedAndQueuedAsOnePhaseWithTheClipsDraw() = runBlocking {
        val owner = Job()
        val app = appGraph().createSyncManager().buildReel(aReel().copy(frames = persistentListOf()), false, CoroutineScope(owner), false).ecsApp
        val world = app.world
        val render = app.getSubApp(DecodedFrame.LABEL) as WorldBuilder
        // The shader plug-in loads the default vertex shader from the app's assets into the shader store (compiled on
        // the render dispatcher, in the app's passes); no plug-in of this world loads the photo's fragment shader, so
        // the test puts it in as the store holds it once compiled.
        val shaders = render.world.getResource(StickerRegistryAdapter.TYPE) as StickerRegistryAdapter
        val vertexKey = AppHelpers.unwrapHandleKey((VertexShader as Handle).handle)
        val vertex = withTimeout(5_000) {
            while (shaders.findItem(vertexKey) == null) { app.extract(); delay(10) }
            shaders.findItem(vertexKey) as ShaderSpec
        }
        shaders.putItem(AppHelpers.unwrapHandleKey(PhotoMaterialShader.shader), ShaderSpec(ShaderType.FRAGMENT, RenderShader(1000, GLES20.GL_FRAGMENT_SHADER), ""))
        // and the program they link to, as the program cache holds it once linked (linking runs outside the sandbox's GL).
        (render.world.getResource(IndexCache.typeKey) as IndexCache).byPrimary.set((vertex.shaderId.toLong() shl 32) or 1000L, ShaderProgram(3))
        // A photo clip on the reel's second layer, as the reel's media loader spawns one, and a screen camera (the
        // reel has no frames of its own, whose media its loader would load in the background).
        val mesh = (world.getResource(MeshStore.LOG as ResourceKey) as MeshStore).add(Scaling.rectOfSize(720f, 1280f).toMesh())
        val photo = PhotoMaterial(AppHelpers.toWorkId(UUID.randomUUID()), AdjustsEffect(), ColorBorder(null, 0f), CornerRadius(Vector4f()), 1f)
        val material = (world.getResource(AssetStore.KEY as ResourceKey) as AssetStore).add(photo)
        // Spawned through the world's own commands in the app's next pass, so no slot is taken from what the
        // world's loaders spawn meanwhile.
        var spawned = false
        app.addSystem(object : ClickListener {
            override fun update(context: EffectContext) {
                if (spawned) return
                spawned = true
                val commands = context.commands()
                commands.createWith(MaterialMeshBundle(mesh, material), LayerLevelComponent(2L shl 32, UUID.randomUUID()))
                commands.createWith(DispatchHandler.createTargetWithOptions(720, 1280))
            }
        })
        app.extract()

        val phases = (render.world.getResource(SortedListCache.typeKey) as SortedListCache).entries.values.toList()
        // The transitions' cameras draw into images that have no framebuffer yet, so they wait; the screen
        // camera is one phase, drawn on the window's framebuffer over the reel's size.
        val phase = phases.single() as RenderPhase
        val camera = phase.camera.camera
        assertEquals(Framebuffer(0), camera.target)
        assertEquals(1280, camera.viewPort!!.height)
        // Its view-projection frames the reel's size centred on the origin, where the clips' rectangles lie
        // (the tap handler maps back through the camera's inverse).
        val centre = Matrix4f(camera.viewProjection).transformPosition(Vector3f(0f, 0f, 0f))
        assertEquals(listOf(0f, 0f), listOf(centre.x, centre.y))
        val corner = Matrix4f(camera.viewProjection).transformPosition(Vector3f(360f, 640f, 0f))
        assertEquals(listOf(1f, 1f), listOf(corner.x, corner.y))
        // The clip is its one draw: its rectangle's six indices as triangles, on its layer, with the photo's
        // uniforms after the model matrix, blended (the photo's blend mode), its image not loaded yet.
        val item = phase.items.single()
        assertEquals(listOf(6, GLES20.GL_TRIANGLES, 2, true), listOf(item.size, item.drawMode, item.hierarchyLevel, item.blendEnabled))
        assertEquals(1 + photo.uniforms.size, item.uniformArray.uniforms.size)
        assertEquals(emptyMap<Any, Any>(), item.textures)
        owner.cancelAndJoin()
    }

    @Test
    fun aCropRectangleKeepsEachBoundOnItsSide() {
        val rect = Scaling.rectOf(10f, 40f, 30f, 20f)
        assertEquals(listOf(10f, 30f, 40f, 20f), listOf(rect.left, rect.right, rect.top, rect.bottom))
        assertEquals(listOf(20f, 20f), listOf(rect.width, rect.height))
    }
}
