/*
 * Defines two launching systems for the remove-background scene. NewTextSystem turns each pending
 * text event into its own rendering task. In one run, SceneSystem synchronously spawns a main
 * camera that clears to transparent and a full-size background entity. It then launches a task
 * that builds the image entity through RemoveBgSceneInit, so the image entity is created after the
 * background and requests its top layer later.
 */
package app.scene.setup

import app.coroutines2.SystemScope
import app.coroutines.EffectContext
import app.export2.ExportSpec
import app.export2.LayerTable
import app.callback.events
import app.core4.DispatchHandler.Companion.createTargetWithOptions as camera2DBundle
import app.datatypes.Color2
import app.datatypes.Size2
import app.mesh.MeshStore
import app.mesh.Scaling
import app.render.material2.RemoveBgBackgroundMaterial
import app.render10.MaterialMeshBundle
import app.render6.AssetStore
import removebg.RemoveBgBackgroundComponent
import app.removebg.model.PlayerOptions
import app.removebg.model.RemoveBgScene
import app.text.NewTextEvent
import app.callback4.RenderCallbacks as TextEditListener
import app.textedit.LayerRenderAction
import app.render.CustomFill
import camera2.markers.MainCamera
import systems.draberex.LaunchingSystem

// starts a render task for every new text event
class NewTextSystem(
    context: SystemScope,
    val defaultSize: Size2,
    val listener: TextEditListener,
) : LaunchingSystem(context) {

    override fun run(context: EffectContext) {
        val newText = context.events<NewTextEvent>(NewTextEvent.typeKey)

        // An empty batch launches nothing. Otherwise each event gets a separate task, and its
        // onConsumed callback goes with it to the action.
        if (!newText.isEmpty()) {
            for ((text, onConsumed) in newText) {
                launchTask {
                    LayerRenderAction(text, this@NewTextSystem, onConsumed).run(it)
                }
            }
        }
    }
}

// sets up the camera, the background and the image of the remove-background scene
class SceneSystem(
    context: SystemScope,
    private val scene: RemoveBgScene,
    private val configuration: PlayerOptions,
) : LaunchingSystem(context) {

    override fun run(context: EffectContext) {
        val size = scene.resolution
        val resetFrustum = configuration.resetFrustum

        val cameraBundle = camera2DBundle(size.width, size.height)
        // Only the copy clears to transparent; cameraBundle itself still holds the original
        // camera.
        val camera = cameraBundle.camera.copy(clearColorConfig = CustomFill(Color2.TRANSPARENT))
        val clearedCameraBundle = cameraBundle.copy(camera = camera)
        // When resetFrustum is set, the frustum is set from 0, width, height and 0 before the
        // camera entity is created.
        if (resetFrustum) {
            cameraBundle.projection.setFrustum(0f, size.width.toFloat(), size.height.toFloat(), 0f)
        }
        context.commands().createWith(clearedCameraBundle, MainCamera)

        // Missing resources throw IllegalStateException naming the key's type, and a wrong type
        // fails the cast.
        val assetStore = (context.resource(AssetStore.KEY)
            ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")) as AssetStore
        val meshStore = (context.resource(MeshStore.LOG)
            ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")) as MeshStore

        val backgroundMaterial = RemoveBgBackgroundMaterial(
            resolution = scene.resolution,
            color = scene.backgroundColor,
            showCheckerboardForTransparent = configuration.checkerboard,
        )
        // The background rectangle has the full scene resolution, the same size the camera bundle
        // was created with.
        val backgroundMesh =
            Scaling.rectOfSize(
                width = size.width.toFloat(),
                height = size.height.toFloat(),
            ).toMesh()
        val backgroundBundle = MaterialMeshBundle(
            mesh = meshStore.add(backgroundMesh),
            material = assetStore.add(backgroundMaterial),
        )
        // Both the background here and the image later take their layer through the same
        // LayerTable cast, which throws ClassCastException if the spec is not a LayerTable.
        val exportFiles = (context.resource(ExportSpec.DEFAULT_TYPE)
            ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")) as ExportSpec
        context.commands().createWith(
            backgroundBundle,
            (exportFiles as LayerTable).addTop(),
            RemoveBgBackgroundComponent.Instance,
        )

        // The image loads in a separate task, so run returns without waiting for it. imageUri is
        // passed as RemoveBgSceneInit's sceneId, the id it loads the image by.
        val imageUri = scene.imageUri
        launchTask {
            RemoveBgSceneInit(imageUri, size).run(it)
        }
    }
}
