package app.scene.setup

import app.coroutines2.SystemScope
import app.coroutines.EffectContext
import app.export2.ExportSpec
import app.export2.LayerTable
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
import app.text.edit.TextEditListener
import app.textedit.LayerRenderAction
import camera2.builder.camera2DBundle
import camera2.clear.ClearColor
import camera2.markers.MainCamera
import systems.draberex.LaunchingSystem

// starts a render task for every new text event
class NewTextSystem(
    context: SystemScope,
    private val defaultSize: Size2,
    private val listener: TextEditListener,
) : LaunchingSystem(context) {

    override fun run(context: EffectContext) {
        val newText = context.queryEvents(NewTextEvent)

        if (!newText.isEmpty()) {
            for ((text, onConsumed) in newText) {
                // Each event gets its own task, together with its own onConsumed callback.
                launchTask {
                    LayerRenderAction(text, this@NewTextSystem, onConsumed).run(this)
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
        val size = scene.size
        val resetFrustum = configuration.resetFrustum

        val cameraBundle = camera2DBundle(size.width, size.height)
        val camera = cameraBundle.camera.copy(clearColor = ClearColor(Color2.BgColor))
        val clearedCameraBundle = cameraBundle.copy(camera = camera)
        if (resetFrustum) {
            cameraBundle.projection.setFrustum(0f, size.width.toFloat(), size.height.toFloat(), 0f)
        }
        // Tagged MainCamera so that it can be told apart from other cameras.
        context.commands.createWithTyped(clearedCameraBundle, MainCamera)

        // Missing resources throw IllegalStateException before any background entity is created.
        val assetStore = (context.resource(AssetStore)
            ?: throw IllegalStateException("No such resource: ${AssetStore.type}")) as AssetStore
        val meshStore = (context.resource(MeshStore)
            ?: throw IllegalStateException("No such resource: ${MeshStore.type}")) as MeshStore

        val backgroundMaterial = RemoveBgBackgroundMaterial(
            size = scene.size,
            resolution = scene.backgroundColor,
            checkerboard = configuration.checkerboard,
        )
        // The background mesh covers the full scene width and height.
        val backgroundMesh =
            Scaling.rectOfSize(
                width = size.width,
                height = size.height,
            ).toMesh()
        val backgroundBundle = MaterialMeshBundle(
            mesh = meshStore.addAsset(backgroundMesh),
            material = assetStore.addAsset(backgroundMaterial),
        )
        val exportFiles = (context.resource(ExportSpec)
            ?: throw IllegalStateException("No such resource: ${ExportSpec.type}")) as ExportSpec
        // The background takes a top layer now, before the image task runs. The image's own addTop
        // comes after its asset loads, so the image gets the later layer.
        context.commands.createWithTyped(
            backgroundBundle,
            (exportFiles as LayerTable).addTop(),
            RemoveBgBackgroundComponent,
        )

        val imageUri = scene.imageUri
        // Image setup runs in a separate task, so run returns before the image entity exists. A
        // missing image leaves only the camera and the background.
        launchTask {
            RemoveBgSceneInit(imageUri, size).run(this)
        }
    }
}
