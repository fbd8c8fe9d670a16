package app.scene.setup

import app.asset.SessionManager
import app.coroutines2.DelegatingEntityStore
import app.export2.ExportSpec
import app.export2.LayerTable
import app.functional.ComposeHelpers
import app.geometry.DistanceUtil
import app.datatypes.Resolution
import app.layout.computeRotatedSize
import app.log.Logger2
import app.mesh.MeshStore
import app.render.material2.RemoveBgImageMaterial
import app.render10.MaterialMeshBundle
import app.render6.AssetStore
import removebg.RemoveBgImageComponent
import app.transform.rotate
import app.visibility.ConfigState
import assets.Image
import transform.TransformComponent

internal class RemoveBgSceneInit(
    private val sceneId: String,
    private val size: Resolution,
) {
    suspend fun run(context: DelegatingEntityStore) {
        with(context) {
            // Each resource lookup throws IllegalStateException when the resource is not
            // registered.
            val assetManager = (resource(SessionManager)
                ?: throw IllegalStateException("No such resource: ${SessionManager.type}")) as SessionManager
            // If the image turns out to be missing, these commands are destroyed and no entity is
            // spawned.
            val commands = delegate.metadata.create()

            val (id, metadata, asset) = assetManager.createRecord(Image::class, sceneId, null)

            // Both the metadata and the asset must finish loading before the image is read.
            metadata.await()
            val awaitedAsset = asset.await()

            val awaitedImage = awaitedAsset.image
            // A missing file logs a warning and returns without creating the image entity.
            if (awaitedImage == null) {
                Logger2.warn("RemoveBgSceneInitSystem", { "Image file $sceneId doesn't exist" }, 1)
                commands.destroy()
                return
            }

            val targetConfig = ComposeHelpers.defaultMeshImageConfig()
            val exportFiles = (resource(ExportSpec)
                ?: throw IllegalStateException("No such resource: ${ExportSpec.type}")) as ExportSpec
            val assetStore = (resource(AssetStore)
                ?: throw IllegalStateException("No such resource: ${AssetStore.type}")) as AssetStore
            val meshStore = (resource(MeshStore)
                ?: throw IllegalStateException("No such resource: ${MeshStore.type}")) as MeshStore
            // Only the first component of the image metadata, the cover size, is used.
            val (coverSize) = awaitedImage.metadata
            // Sizes the image against the scene size under the default mesh config, which yields a
            // rectangle and a rotation.
            val (rectSize, tilt) = computeRotatedSize(
                targetConfig,
                DistanceUtil.toSize(coverSize),
                size,
            )
            val mesh = rectSize.toMesh()
            val transform =
                TransformComponent()
                    .rotate(tilt)
            // The material refers to the record id, tying it to the loaded image.
            val material = RemoveBgImageMaterial(id)
            // ExportSpec must also be a LayerTable, or the cast throws ClassCastException.
            delegate.metadata.createWithTyped(
                MaterialMeshBundle(
                    mesh = meshStore.addAsset(mesh),
                    material = assetStore.addAsset(material),
                    transform = transform,
                    disposal = ConfigState.DISPOSED,
                ),
                (exportFiles as LayerTable).addTop(),
                RemoveBgImageComponent,
            )
        }
    }
}
