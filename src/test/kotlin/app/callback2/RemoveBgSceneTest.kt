package app.callback2

import androidx.test.core.app.ApplicationProvider
import app.datatypes.Color2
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
import removebg.RemoveBgBackgroundComponent
import removebg.RemoveBgImageComponent

/**
 * The remove-background export's scene session (SceneFactory, as DispatchingLambda2 17 makes it): at its
 * world's startup the scene's plug-in sets the scene up (SceneSystem): a main camera over the scene's
 * resolution and the background drawn in the scene's colour.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveBgSceneTest {
    @Test
    fun theSessionsFirstPassPutsTheMainCameraAndTheBackgroundOverTheScenesResolution() {
        val background = Color2(Color2.RED)
        val scene = RemoveBgScene("file:///nowhere.png", background, Resolution(400, 300))
        val session = SceneFactory.createSession(ApplicationProvider.getApplicationContext(), scene, PlayerOptions(true, false))
        val world = session.ecsApp.world

        session.ecsApp.extract()

        val entities = world.entityStore.value.toList()
        val camera = world.getComponent(entities.single { world.getComponent(it, MainCamera) != null }, Camera.LOG) as Camera
        assertArrayEquals(intArrayOf(0, 0, 400, 300), camera.viewPort)
        assertEquals(CustomFill(Color2.TRANSPARENT), camera.clearColorConfig)
        val backgroundEntity = entities.single { world.getComponent(it, RemoveBgBackgroundComponent.Instance) != null }
        assertEquals(null, world.getComponent(backgroundEntity, RemoveBgImageComponent.Instance))
        val handle = (world.getComponent(backgroundEntity, MaterialHandle.logger) as MaterialHandle).getHandle()
        val material = (world.getResource(AssetStore.KEY) as AssetStore).findItem(AppHelpers.unwrapHandleKey(handle))
        assertEquals(RemoveBgBackgroundMaterial(Resolution(400, 300), background, false), material)
    }
}
