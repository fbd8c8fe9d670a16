/*
 * Loads the scene image and builds an entity that shows it as a scaled, textured mesh. run first
 * creates an entity through the command buffer, then awaits the asset's metadata and then the
 * asset itself. For a missing image it logs a warning and destroys that entity. Otherwise it looks
 * up the stores, fits the image into the scene size, destroys the early entity and spawns the
 * image entity on the top export layer with its marker component.
 */
package app.scene.setup

import app.asset.SessionManager
import app.asset.load
import app.coroutines2.DelegatingEntityStore
import app.export2.ExportSpec
import app.export2.LayerTable
import app.functional.Some
import app.geometry.DistanceUtil
import app.datatypes.Resolution
import app.layout.fitRectangle as computeRotatedSize
import app.logging.Logger2
import app.mesh.MeshStore
import app.render.material2.RemoveBgImageMaterial
import app.render10.MaterialMeshBundle
import app.render6.AssetStore
import removebg.RemoveBgImageComponent
import app.pipeline3.LayerBuilder
import app.scope.BitFlags
import assets.Image
import transform.TransformComponent

internal class RemoveBgSceneInit(
    private val sceneId: String,
    private val size: Resolution,
) {
    suspend fun run(context: DelegatingEntityStore) {
        with(context) {
            // Each required resource is fetched by key and cast. A missing one throws
            // IllegalStateException naming the key's type, and a resource of the wrong type throws
            // ClassCastException.
            val assetManager = (resource(SessionManager.logger)
                ?: throw IllegalStateException("No such resource: ${SessionManager.logger.type}")) as SessionManager
            val commands = context.commands().create()

            val (id, metadata, asset) = assetManager.load(Image::class, sceneId, null)

            metadata.await()
            val awaitedAsset = asset.await()

            // Only a Some holding a value counts as loaded. A Some holding a non-Image value fails
            // the cast instead of reaching the warning.
            val awaitedImage = (awaitedAsset as? Some<*>)?.value as Image?
            if (awaitedImage == null) {
                Logger2.warn("RemoveBgSceneInitSystem", { "Image file $sceneId doesn't exist" }, 1)
                commands.destroy()
                return
            }

            val targetConfig = LayerBuilder.defaultStyle
            // These lookups come after the image check, so a missing image returns before any of
            // them can throw.
            val exportFiles = (resource(ExportSpec.DEFAULT_TYPE)
                ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")) as ExportSpec
            val assetStore = (resource(AssetStore.KEY)
                ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")) as AssetStore
            val meshStore = (resource(MeshStore.LOG)
                ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")) as MeshStore
            // Only the image's resolution, the cover size, is used.
            val coverSize = awaitedImage.metadata.resolution
            // Sizes the image against the scene size under the default mesh config, which yields a
            // rectangle and the scale that fits it in the scene.
            val (rectSize, tilt) = computeRotatedSize(
                targetConfig,
                DistanceUtil.toSize(coverSize),
                size,
            )
            val mesh = rectSize.toMesh()
            // The scale from the fit goes onto a default transform, while the mesh keeps the
            // fitted rectangle's size.
            val transform =
                TransformComponent()
                    .let { BitFlags.scale(it, tilt) }
            val material = RemoveBgImageMaterial(id)
            // The early entity is destroyed only after the mesh, transform and material are built,
            // right before the image entity is spawned.
            commands.destroy()
            context.commands().createWith(
                MaterialMeshBundle(
                    mesh = meshStore.add(mesh),
                    material = assetStore.add(material),
                    transform = transform,
                ),
                (exportFiles as LayerTable).addTop(),
                RemoveBgImageComponent.Instance,
            )
        }
    }
}
