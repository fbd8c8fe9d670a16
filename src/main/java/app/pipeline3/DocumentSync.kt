package app.pipeline3

import app.asset.SessionManager as AssetLoader
import app.asset.LoadHandles as LoadedAsset
import app.asset.load
import app.assetstore.releaseHandle
import app.coroutines.EffectContext
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem as ShapeContent
import app.datatypes.Modifiers
import app.datatypes.NoneFill
import app.datatypes.Size2
import app.datatypes.Transform
import app.ecs.EntityId
import app.export2.ExportSpec
import app.export2.LayerLevelComponent
import app.export2.LayerTable
import app.export2.Level2
import app.functional.Some
import app.geometry.DistanceUtil
import app.ids.levelId
import app.export2.SceneProperties as RenderScale
import app.layout.fitRectangle as buildMesh
import app.markers.MovableMarkerComponent
import app.markers.RenderLayersComponent
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.markers.SelectableMarkerComponent
import app.markers.TransformUpdateComponent
import app.media13.ShapeMediaType
import app.mesh.MeshHandle
import app.mesh.MeshImageConfig
import app.mesh.MeshStore
import app.mesh.ScaledSizing
import app.mesh.Scaling
import app.mesh.Size as FixedSizing
import app.query.components
import app.render.material.ShapeMaterial
import app.render10.MaterialMeshBundle
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.config.ConfigState as RenderSettings
import app.scope.BitFlags
import app.tags.LayerTag
import app.tags.ShapeTag
import Hm.e_2 as Matrix4
import transform.TransformComponent
import assets.Image as ShapeImage
import app.video.ShapeImageAssetConfig as ShapeRasterRequest
import render.filter.MediaLayerComponent as LayerComponent
import java.util.BitSet
import java.util.UUID

/**
 * Stateless helpers that keep shape entities, their render assets and the export id slots in step
 * with document layers. Each function throws IllegalStateException when a resource it needs is
 * missing.
 */
object DocumentSync {
    /** Releases the entity's material, mesh and id, despawns it and returns the freed id. */
    @JvmStatic
    fun syncEntity(context: EffectContext, entity: EntityId): UUID? {
        val exportSpec = context.getResource(ExportSpec.DEFAULT_TYPE) as LayerTable?
            ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")
        val meshStore = context.getResource(MeshStore.LOG) as MeshStore?
            ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")

        // An entity lacking any of the three components is left as is: nothing is released, it is
        // not despawned, and null is returned.
        val result = context.components<MaterialHandle, MeshHandle, LayerLevelComponent>(
            entity,
            MaterialHandle.logger,
            MeshHandle.LOG,
            LayerLevelComponent.LOG,
        ) ?: return null
        val materialComponent = result.first
        val meshComponent = result.second
        val levelComponent = result.third
        // Handles are released before despawning, while the components that hold them can still be
        // read.
        releaseHandle(assetStore, materialComponent.getHandle())
        releaseHandle(meshStore, meshComponent.getHandle())
        val index = levelComponent.level
        // Returns the entity's slot to the export spec so a later allocate or claim can use it
        // again.
        exportSpec.remove(index)
        context.commands().of(entity).destroy()
        return levelComponent.identifier
    }

    /**
     * Rasterizes [style] and spawns a shape entity for it. Returns the new entity with its layer,
     * or null (after despawning the entity) when the rasterized image carries no metadata.
     */
    suspend fun renderEntity(
        context: EffectContext,
        style: ShapeMediaType,
        transform: Transform,
        size: Size2?,
        layer: Layer?,
        renderLayers: BitSet?,
    ): Pair<EntityId, Layer>? {
        val exportSpec = context.getResource(ExportSpec.DEFAULT_TYPE) as LayerTable?
            ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")
        val loader = context.getResource(AssetLoader.logger) as AssetLoader?
            ?: throw IllegalStateException("No such resource: ${AssetLoader.logger.type}")
        val meshStore = context.getResource(MeshStore.LOG) as MeshStore?
            ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")
        // The entity is spawned before the raster load so components can be added to it. Every
        // path that yields no layer must despawn it, as done at the end.
        val builder = context.commands().create()

        // Without a stroke there is no stroke width to rasterize.
        val strokeWidth = if (style.border is NoneFill) 0.0f else style.borderWidth
        val shape = Scaling.DEFAULT
        // A known size fixes the mesh to that size. Without one, the mesh scales the image by 1.0
        // with the default fit.
        val meshConfig = if (size != null) {
            val sizing = FixedSizing(size.width, size.height)
            val flags = BitFlags.of(2, true)
            MeshImageConfig(shape, flags, sizing)
        } else {
            val sizing = ScaledSizing(1.0f)
            val flags = BitFlags.of(2, true)
            val fit = Scaling.DEFAULT
            MeshImageConfig(shape, flags, sizing, fit)
        }
        val fixedSizing = meshConfig.destination as? FixedSizing
        // Only fixed sizing gives the rasterizer a target size. Scaled sizing passes null.
        val rasterSize = if (fixedSizing != null) Size2(fixedSizing.width, fixedSizing.height) else null
        val request = ShapeRasterRequest(style.vector, strokeWidth, rasterSize)
        val load = loader.load(ShapeImage::class, "", request)
        val handle = load.handle
        val info = load.metadata.await()
        val content = load.asset.await()
        val loaded = LoadedAsset(handle, info, content)

        val image = (loaded.metadata as? Some<*>)?.value as ShapeImage?
        // A missing image or missing metadata falls through to the despawn below.
        if (image != null) {
            val metadata = image.metadata
            if (metadata != null) {
                // Reuse the layer's id slot when possible, otherwise allocate a new one.
                val allocated = if (layer != null) {
                    val index = layer.level.level.toInt().levelId
                    // claim may return null, and then a fresh slot is allocated. The level is then
                    // derived from the slot actually obtained, so the new layer's level can differ
                    // from the given layer's level.
                    exportSpec.put(index, layer.id) ?: exportSpec.addTop()
                } else {
                    exportSpec.addTop()
                }
                val level = LayerLevel(Level2.highBits(allocated.level).toUInt())
                val textureHandle = loaded.handle
                val fill = style.foreground
                val material = ShapeMaterial(textureHandle, style.opacity, fill, style.border)
                val imageSize = DistanceUtil.toSize(metadata.resolution)
                val renderScale = context.getResource(RenderScale.LOG) as RenderScale?
                    ?: throw IllegalStateException("No such resource: ${RenderScale.LOG.type}")
                // buildMesh also returns a scale, which is folded into the entity's transform. The
                // layer content below keeps the unscaled transform.
                val pair = buildMesh(meshConfig, imageSize, renderScale.resolution)
                val built = pair.first
                val meshScale = pair.second
                val mesh = built
                val transformComponent = BitFlags.scale(TransformComponent(Matrix4().apply { set(transform.matrix) }), meshScale)
                val bounds = mesh
                // Half extents doubled give the full bounds. For example, left -40 and right 60
                // give a half width of 50 and a layer width of 100 (top is above bottom).
                val halfWidth = (bounds.right - bounds.left) / 2.0f
                val halfHeight = (bounds.top - bounds.bottom) / 2.0f
                val layerSize = Size2(halfWidth * 2, halfHeight * 2)
                val animation = layer?.mediaItem?.animation
                val modifiers = layer?.mediaItem?.modifiers ?: Modifiers()
                val layerContent = ShapeContent(transform, layerSize, style, animation, modifiers)
                val newLayer = Layer(allocated.identifier, layerContent, level)
                val materialHandle = assetStore.add(material)
                // A shape with no prior layer is always selectable. A restored layer is selectable
                // only if its modifiers allow it.
                if (layer == null || layer.mediaItem.modifiers.clickable) {
                    builder.addBundles(SelectableMarkerComponent.INSTANCE)
                }
                val meshHandle = meshStore.add(mesh.toMesh())
                val highQuality = RenderSettings.DEFAULT
                builder.addBundles(
                    MaterialMeshBundle(meshHandle, materialHandle, transformComponent, highQuality),
                    allocated,
                    LayerComponent(newLayer),
                    TransformUpdateComponent.INSTANCE,
                    ShapeTag,
                    LayerTag,
                )
                // Animation state is rebuilt from the layer's stored timeline, so a restored shape
                // keeps animating (waits in DocumentSyncRoles.kt).
                builder.addBundles(MovableMarkerComponent.INSTANCE, ScalableMarkerComponent.INSTANCE, RotatableMarkerComponent.INSTANCE)
                if (renderLayers != null) {
                    builder.addBundles(RenderLayersComponent(renderLayers))
                }
                val entity = builder.entity
                return Pair(entity, newLayer)
            }
        }
        builder.destroy()
        return null
    }

    // applyEdit (the shape style changes: stroke, fill, stroke width, opacity) waits verbatim in
    // DocumentSyncRoles.kt.
}
