package app.reels4

import android.webkit.MimeTypeMap
import app.asset3.AssetIndex
import app.reel.model.ReelFrame
import app.render.material.PhotoMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.support.AppHelpers
import app.testing.awaitMainLooper
import app.testing.aPhotoFile
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf
import org.robolectric.Shadows.shadowOf
import app.config.ConfigState
import app.markers.RenderLayersComponent
import app.render.TextureTarget
import app.render.CustomFill
import app.datatypes.Color2
import app.transition.TransitionResource
import camera2.Camera
import app.datatypes.Resolution
import app.egl.TemplateLoader
import app.exitdialog.get
import app.export2.SceneProperties
import app.flow.ReelStateHolder
import app.testing.aReel
import app.testing.appGraph
import assets.AssetIndexId
import assets.AssetStoreDelegate
import assets.Image
import assets.SimpleImageMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.typeOf

/**
 * The reel player as the graph makes it (createSyncManager, binding 38's fixed-duration player factory):
 * buildReel leases the reels maker's shared context, builds the reel's world with its plug-ins (scene size,
 * state holder, finished-status system, the shared context's stores layered under the world's) and keeps the
 * context published until the owning scope ends.
 */
@RunWith(RobolectricTestRunner::class)
class ReelPlayerFactoryTest {
    @Test
    fun aReelsPlayerHoldsTheSharedContextUntilItsScopeEnds() = runBlocking {
        val factory = appGraph().createSyncManager()
        val loader = appGraph().templateLoader.get() as TemplateLoader
        val reel = aReel()
        val owner = Job()
        withTimeout(10_000) {
            val player = factory.buildReel(reel, false, CoroutineScope(owner), false)
            val context = factory.player
            assertNotNull(context)
            val world = player.ecsApp.world
            assertEquals(SceneProperties(Resolution(720, 1280)), world.getResource(SceneProperties.LOG))
            assertNotNull(world.getResource(ReelStateHolder.KEY))
            assertTrue(player.ecsApp.pluginNames.containsAll(listOf("TransitionPlugin", "TimedTaskPlugin")))
            // The world's image store also finds the shared context's images; its own win on the same id and
            // never reach the shared store.
            val shared = context!!.sharedAssets.getValue(typeOf<Image>())
            val images = world.getResource(AssetStoreDelegate.LOGGER) as AssetStoreDelegate
            val first = AssetIndexId(AssetIndex(AssetIndex.pack(0, 65536)))
            val sharedImage = Image(SimpleImageMetadata(Resolution(2, 2)))
            shared.add(sharedImage)
            assertSame(sharedImage, images.findItem(first))
            val ownImage = Image(SimpleImageMetadata(Resolution(4, 4)))
            images.add(ownImage)
            assertSame(ownImage, images.findItem(first))
            assertEquals(listOf(ownImage, sharedImage), images.iterator().asSequence().toList())
            assertEquals(listOf(sharedImage), shared.iterator().asSequence().toList())
            // Once the owning scope ends, the context is unpublished and its lease let go: the next holder
            // of the name gets a new one.
            owner.cancelAndJoin()
            assertNull(factory.player)
            val next = loader.get("ReelsMaker")
            assertNotSame(context, next.context)
            next.close()
        }
    }

    @Test
    fun theStartupLoadsTheReelAndMakesTheTransitionsStartAndEndImagesCameras() = runBlocking {
        val owner = Job()
        val player = appGraph().createSyncManager().buildReel(aReel(), false, CoroutineScope(owner), false)
        val world = player.ecsApp.world
        val holder = world.getResource(ReelStateHolder.KEY) as ReelStateHolder
        assertFalse(holder.closed)
        player.ecsApp.extract()
        // The reel flow plug-in's loader ran after the start-up stage: the reel is loaded.
        assertTrue(holder.closed)
        val transition = world.getResource(TransitionResource.TYPE) as TransitionResource
        // Each camera draws the reel's size into its own image, on its own render layer.
        for ((camera, layers) in listOf(transition.startCamera to transition.startLayers, transition.endCamera to transition.endLayers)) {
            val target = world.getComponent(camera, Camera.LOG) as Camera
            assertEquals(listOf(0, 0, 720, 1280), target.viewPort.toList())
            assertNotNull((target.renderTarget as TextureTarget).image)
            // Cleared to the compiled text's Color.DEFAULT, Color2's white.
            assertEquals(CustomFill(Color2.WHITE), target.clearColorConfig)
            assertEquals(RenderLayersComponent(layers), world.getComponent(camera, RenderLayersComponent))
            assertEquals(ConfigState.DEFAULT, world.getComponent(camera, ConfigState))
        }
        assertNotEquals(transition.startLayers, transition.endLayers)
        owner.cancelAndJoin()
    }

    @Test
    fun theReelsPhotoClipGetsThePhotoAsItsMaterial() = runBlocking {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val reel = aReel().copy(frames = persistentListOf(ReelFrame(UUID.randomUUID(), 2.seconds, aPhotoFile(RuntimeEnvironment.getApplication(), 60, 80))))
        val owner = Job()
        val player = appGraph().createSyncManager().buildReel(reel, false, CoroutineScope(owner), false)
        val world = player.ecsApp.world
        // The reel flow plug-in's loader gives the clip's entity (made by the loader's own editor) the photo's material
        // (the photo file loaded by the image plug-in's file source).
        val materials = { world.entityStore.value.mapNotNull { world.getComponent(it, MaterialHandle.logger) as MaterialHandle? } }
        awaitMainLooper(500, Duration.ofMillis(10)) { player.ecsApp.extract(); materials().isNotEmpty() }
        val material = (world.getResource(AssetStore.KEY) as AssetStore).findItem(AppHelpers.unwrapHandleKey(materials().single().getHandle())) as PhotoMaterial
        val photo = (world.getResource(AssetStoreDelegate.LOGGER) as AssetStoreDelegate).findItem(AppHelpers.unwrapHandleKey(material.image)) as Image
        assertEquals(Resolution(60, 80), photo.metadata.resolution)
        owner.cancelAndJoin()
    }

    // With reels players built on two scopes, the shared context stays published until both scopes have ended.
    @Test
    fun theSharedContextStaysPublishedWhileAnyReelsPlayerScopeIsOpen() = runBlocking {
        val factory = appGraph().createSyncManager()
        val first = Job()
        val second = Job()
        withTimeout(10_000) {
            factory.buildReel(aReel(), false, CoroutineScope(first), false)
            val context = factory.player
            factory.buildReel(aReel(), false, CoroutineScope(second), false)
            first.cancelAndJoin()
            assertNotNull(context)
            assertSame(context, factory.player)
            second.cancelAndJoin()
            assertNull(factory.player)
        }
    }
}
