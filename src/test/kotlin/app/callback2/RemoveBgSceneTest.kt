/*
 * Both tests build a session with SceneFactory.createSession from a 400x300 scene, call extract on
 * its ecsApp to run a pass, and then read the world directly. Entities are found by their marker
 * component, and single fails unless exactly one entity carries it; components and resources are
 * read by their keys and then cast. The background's material is reached by unwrapping its
 * MaterialHandle's key and looking it up in the world's AssetStore. The second test sends a
 * resolution event carrying a ResumeCallback over a hand-made Continuation, and it needs one more
 * extract for the event to take effect.
 */
package app.callback2

import androidx.test.core.app.ApplicationProvider
import app.datatypes.Color2
import app.removebg.RemoveBgChangeResolutionEvent
import app.removebg2.RemoveBgSceneHolder
import app.datatypes.Resolution
import app.removebg.model.PlayerOptions
import app.removebg.model.RemoveBgScene
import app.render.CustomFill
import app.render.material2.RemoveBgBackgroundMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.support.AppHelpers
import camera2.Camera
import camera2.markers.MainCamera
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transform.TransformComponent
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import removebg.RemoveBgBackgroundComponent
import removebg.RemoveBgImageComponent

/**
 * The remove-background export's scene session (SceneFactory, as DispatchingLambda2 17 makes it): at its
 * world's startup the scene's plug-in sets the scene up (SceneSystem): a main camera over the scene's
 * resolution and the background drawn in the scene's colour. A resolution change (EffectStep) moves the
 * camera, the background and the scene to the new size.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveBgSceneTest {
    @Test
    fun theSessionsFirstPassPutsTheMainCameraAndTheBackgroundOverTheScenesResolution() {
        val background = Color2(Color2.RED)
        val scene = RemoveBgScene("file:///nowhere.png", background, Resolution(400, 300))
        val session = SceneFactory.createSession(ApplicationProvider.getApplicationContext(), scene, PlayerOptions(true, false))
        val world = session.ecsApp.world

        // The checks below read the world only after this pass.
        session.ecsApp.extract()

        val entities = world.entityStore.value.toList()
        val camera = world.getComponent(entities.single { world.getComponent(it, MainCamera) != null }, Camera.LOG) as Camera
        // The viewport spans the whole 400x300 resolution from the origin.
        assertArrayEquals(intArrayOf(0, 0, 400, 300), camera.viewPort)
        // The camera clears to transparent; the red comes from the background's material.
        assertEquals(CustomFill(Color2.TRANSPARENT), camera.clearColorConfig)
        val backgroundEntity = entities.single { world.getComponent(it, RemoveBgBackgroundComponent.Instance) != null }
        // The background entity carries no image component.
        assertEquals(null, world.getComponent(backgroundEntity, RemoveBgImageComponent.Instance))
        val handle = (world.getComponent(backgroundEntity, MaterialHandle.logger) as MaterialHandle).getHandle()
        val material = (world.getResource(AssetStore.KEY) as AssetStore).findItem(AppHelpers.unwrapHandleKey(handle))
        assertEquals(RemoveBgBackgroundMaterial(Resolution(400, 300), background, false), material)
    }

    @Test
    fun aResolutionChangeMovesTheCameraAndTheBackgroundAndHandsBackTheNewScene() {
        val scene = RemoveBgScene("file:///nowhere.png", Color2(Color2.RED), Resolution(400, 300))
        val session = SceneFactory.createSession(ApplicationProvider.getApplicationContext(), scene, PlayerOptions(true, false))
        val world = session.ecsApp.world
        session.ecsApp.extract()
        var handedBack: Any? = null
        // resumeWith stores the handed-back value, or null if the result is a failure.
        val continuation = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { handedBack = result.getOrNull() }
        }

        session.ecsApp.sendEvent(RemoveBgChangeResolutionEvent(Resolution(200, 100), ResumeCallback(continuation, 0)))
        // The event is only acted on in this second pass.
        session.ecsApp.extract()

        val resized = scene.copy(resolution = Resolution(200, 100))
        // The same resized scene is both handed back through the continuation and held as the
        // world's RemoveBgSceneHolder resource.
        assertEquals(resized, handedBack)
        assertEquals(resized, (world.getResource(RemoveBgSceneHolder.logger) as RemoveBgSceneHolder).scene)
        val entities = world.entityStore.value.toList()
        val camera = entities.single { world.getComponent(it, MainCamera) != null }
        val position = (world.getComponent(camera, TransformComponent.logger) as TransformComponent).position
        // The camera sits at the middle of the new 200x100 size: 200/2 is 100, 100/2 is 50, and
        // the depth is 0.
        assertEquals(listOf(100f, 50f, 0f), listOf(position.e, position.L, position.M))
        val backgroundEntity = entities.single { world.getComponent(it, RemoveBgBackgroundComponent.Instance) != null }
        val handle = (world.getComponent(backgroundEntity, MaterialHandle.logger) as MaterialHandle).getHandle()
        val material = (world.getResource(AssetStore.KEY) as AssetStore).findItem(AppHelpers.unwrapHandleKey(handle))
        assertEquals(Resolution(200, 100), (material as RemoveBgBackgroundMaterial).resolution)
    }
}
