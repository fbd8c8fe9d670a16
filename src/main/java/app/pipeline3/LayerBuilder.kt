/*
 * Builds and updates the render entity behind a background layer. resolveLayerData turns a
 * Background into a BackgroundMaterial, a mesh Rectangle and a TransformComponent, loading an
 * image asset first when the source is a pattern or a file. createLayer stores that result as new
 * mesh and material assets on a freshly spawned entity. attachLayer writes the result over the
 * assets behind an existing entity's handles and replaces its components. Each path needs the
 * MeshStore and AssetStore resources, and createLayer also needs the LayerTable; if any is
 * missing, an IllegalStateException is thrown before the entity is touched.
 */
package app.pipeline3

import app.asset.SessionManager as AssetServer
import app.asset.LoadHandles
import app.asset.load
import app.coroutines.EffectContext
import app.coroutines2.DelegatingEntityStore
import app.ecs.EntityId
import app.export2.ExportSpec
import app.export2.LayerTable
import app.export2.Level2
import app.export2.SceneProperties
import app.scope.BitFlags
import app.support.AppHelpers
import app.ids.levelId
import app.uri.assetPath
import app.layout.fitRectangle
import app.markers.ImageUpdateComponent
import app.markers.RenderLayersComponent
import app.media13.Background
import app.media13.BackgroundColor
import app.media13.BackgroundGradient
import app.media13.LocalFile
import app.media13.Pattern2
import app.media13.RemoteFile
import app.mesh.MeshHandle
import app.mesh.MeshImageConfig
import app.mesh.MeshStore
import app.mesh.Presets
import app.mesh.Rectangle
import app.mesh.Scaling
import app.query.components
import app.render.material.BackgroundMaterial
import app.render10.MaterialMeshBundle
import app.render6.AssetStore
import app.render6.MaterialHandle
import strings.HashUtils as Messages
import assets.Image
import app.datatypes.Color2
import app.datatypes.ColorFillColor
import app.datatypes.ColorFillGradient
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.NoneFill
import app.datatypes.Size2
import app.datatypes.Transform
import app.datatypes.Uri2
import app.functional.Some
import render.filter.MediaLayerComponent
import transform.TransformComponent
import java.util.BitSet

/**
 * Utility for working with [Layer]s.
 */
public object LayerBuilder {

    /**
     * Default style for media layers.
     */
    internal val defaultStyle = MeshImageConfig(
        scale = Presets.TYPE_5,
        flip = BitFlags.of(2, true)
    )

    /**
     * Attaches data from [source] to an existing layer.
     *
     * @param world The world source
     * @param layer The existing layer's entity
     * @param source The new image source
     * @param size The size
     */
    public suspend fun attachLayer(
        world: DelegatingEntityStore,
        layer: EntityId,
        source: Background,
        size: Size2,
    ): Layer? {

        // Load data
        val meshStore = (world.resource(MeshStore.LOG)
            ?: throw IllegalStateException(Messages.prefixed(MeshStore.LOG.type as Class<*>, "No such resource: "))) as MeshStore
        // Both stores are fetched up front, so a missing resource fails before any data for the
        // layer is read or written.
        val assetStore = (world.resource(AssetStore.KEY)
            ?: throw IllegalStateException(Messages.prefixed(AssetStore.KEY.type as Class<*>, "No such resource: "))) as AssetStore
        // The lookup yields null unless the entity has all three components, and attachLayer then
        // returns null without changing anything.
        val data = world.components<MaterialHandle, MeshHandle, MediaLayerComponent>(
            entity = layer,
            first = MaterialHandle.logger,
            second = MeshHandle.LOG,
            third = MediaLayerComponent.LOG,
        ) ?: return null
        // The existing handles are kept so that new data can be written under their keys instead
        // of adding assets.
        val (materialHandle, meshHandle, layerData) = data
        val mediaLayer = layerData.layer

        // Resolve data
        val result = resolveLayerData(world, source, size)
        // Resolving can suspend while an image loads, so these values are computed before any
        // store or entity is modified.
        val (material, rectangle, transform) = result

        // Set updated values
        assetStore.putItem(AppHelpers.unwrapHandleKey(materialHandle.getHandle()), material)
        // Storing under the keys of the entity's current handles keeps its MaterialHandle and
        // MeshHandle valid while the contents behind them change.
        meshStore.putItem(AppHelpers.unwrapHandleKey(meshHandle.getHandle()), rectangle.toMesh())
        val entityCommands = world.commands().of(layer)
        // Adding the resolved transform replaces the entity's previous scale, which came from the
        // old image size.
        entityCommands.addBundles(transform)
        // The layer keeps its id and level; only its media item is rebuilt from the new size and
        // source.
        val updatedLayer = mediaLayer.withMediaItem(
            mediaItem = MediaItem(
                size = size,
                type = source,
            )
        )
        // Re-adding MediaLayerComponent replaces the old component, so the entity and the returned
        // layer agree.
        entityCommands.addBundles(MediaLayerComponent(updatedLayer))

        return updatedLayer
    }

    /**
     * If a layer is given, its id is registered under level 0 in the LayerTable; otherwise the
     * table supplies an id. A non-null bits also attaches a RenderLayersComponent. Returns the new
     * entity together with its Layer.
     */
    suspend fun createLayer(context: EffectContext, source: Background, size2: Size2, layer: Layer? = null, bits: BitSet? = null): Pair<EntityId, Layer> {
        val layerTable = (context.resource(ExportSpec.DEFAULT_TYPE)
            ?: throw IllegalStateException(Messages.prefixed(ExportSpec.DEFAULT_TYPE.type as Class<*>, "No such resource: "))) as LayerTable
        val meshStore = (context.resource(MeshStore.LOG)
            ?: throw IllegalStateException(Messages.prefixed(MeshStore.LOG.type as Class<*>, "No such resource: "))) as MeshStore
        val assetStore = (context.resource(AssetStore.KEY)
            ?: throw IllegalStateException(Messages.prefixed(AssetStore.KEY.type as Class<*>, "No such resource: "))) as AssetStore
        // The level argument is always level 0, whichever branch supplies the id.
        val layerId = layer?.let { layerTable.put(0.levelId, it.id) } ?: layerTable.getOrCreate(0.levelId)
        val entityStore = context.commands().createWith(layerId)
        val result = resolveLayerData(context, source, size2)
        val (material, rectangle, transform) = result

        // New entity data
        val meshHandle = meshStore.add(rectangle.toMesh())
        // Unlike attachLayer, this adds new assets and takes fresh handles for them.
        val materialHandle = assetStore.add(material)


        // Set rendering data
        entityStore.addBundles(MaterialMeshBundle(meshHandle, materialHandle, transform), ImageUpdateComponent.INSTANCE)

        // Set render layer
        bits?.let {
            // Without bits, no RenderLayersComponent is added.
            entityStore.addBundles(RenderLayersComponent.of(it))
        }

        // Set layer data
        val layerTransform = Transform(transform.rotationMatrix)
        // The layer's Transform is built only from the component's rotation matrix.
        val mediaItem = MediaItem(layerTransform, size2, source)
        val newLayer = Layer(
            id = layerId.identifier,
            mediaItem = mediaItem,
            level = LayerLevel(Level2.highBits(layerId.level).toUInt())
        )
        entityStore.addBundles(MediaLayerComponent(newLayer))
        // The entity comes from the same command builder that received the bundles.
        return entityStore.entity to newLayer
    }

    /**
     * Colors and gradients load nothing and carry their fill in the material. Pattern, local and
     * remote sources load an Image and use NoneFill, so the material's content comes from the
     * image handle.
     */
    private suspend fun resolveLayerData(context: EffectContext, source: Background, size2: Size2): Triple<BackgroundMaterial, Rectangle, TransformComponent> {
        val assetStore = (context.resource(AssetServer.logger)
            ?: throw IllegalStateException(Messages.prefixed(AssetServer.logger.type as Class<*>, "No such resource: "))) as AssetServer

        // Awaiting metadata and asset suspends until the image has loaded, so the handle is ready
        // before it is placed in the material.
        val (loaded, materialData) = when (val content = source.content) {
            is BackgroundColor -> null to ColorFillColor(Color2(content.color))
            is Pattern2 -> {
                // Pattern paths are turned into asset URIs; local and remote files pass their URI
                // directly.
                val load = assetStore.load(Image::class, Uri2.assetPath(content.pattern.path.value), null)

                LoadHandles(
                    load.handle,
                    load.metadata.await(),
                    load.asset.await(),
                ) to NoneFill
            }

            is BackgroundGradient -> null to ColorFillGradient(content.gradient)
            is LocalFile -> {
                val load = assetStore.load(Image::class, content.uri, null)

                LoadHandles(
                    load.handle,
                    load.metadata.await(),
                    load.asset.await(),
                ) to NoneFill
            }

            is RemoteFile -> {
                val load = assetStore.load(Image::class, content.uri, null)

                LoadHandles(
                    load.handle,
                    load.metadata.await(),
                    load.asset.await(),
                ) to NoneFill
            }
        }

        // For color and gradient sources, loaded is null, so the handle and metadata below are
        // null.
        val handles = loaded?.handleRef
        val materialType = BackgroundMaterial(handles, materialData)
        val metadata = loaded?.metadata
        // Only Some metadata whose value is an Image yields an image; anything else leaves it
        // null.
        val image = (metadata as? Some<*>)?.value as Image?
        val imageMetadata = image?.metadata
        val resolution = imageMetadata?.resolution

        // The size comes only when the whole chain resolves, so a 1920×1080 resolution gives
        // Size2(1920f, 1080f). If any step is null, the fallback branch is used.
        val imageSize = if(loaded != null && metadata != null && image != null && imageMetadata != null && resolution != null) Size2(resolution.width.toFloat(), resolution.height.toFloat()) else null
        val rectangle: Rectangle
        val transform: TransformComponent

        // New mesh from the image size
        if(imageSize != null) {
            val sceneProperties = (context.resource(SceneProperties.LOG)
                ?: throw IllegalStateException(Messages.prefixed(SceneProperties.LOG.type as Class<*>, "No such resource: "))) as SceneProperties
            // The image is fitted to the scene resolution with defaultStyle. The returned factor
            // is then enlarged by 1%, so 0.5 becomes 0.505.
            val (fitted, scale) = fitRectangle(defaultStyle, imageSize, sceneProperties.resolution)
            rectangle = fitted

            // Scale up slightly
            transform = BitFlags.scale(TransformComponent(), scale * 1.01f)

        } else {
            // Without an image size, such as for colors, gradients or images with no resolution,
            // the rectangle comes from the requested size2 and the scale is a flat 1.01.
            rectangle = Scaling.rectFromSize(size2)

            // Scale up slightly
            transform = BitFlags.scale(TransformComponent(), 1.01f)
        }

        return Triple(materialType, rectangle, transform)
    }
}
