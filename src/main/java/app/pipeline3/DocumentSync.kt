package app.pipeline3

import app.animation.TimelineAnimationBuilder
import app.asset.AssetLoader
import app.asset.LoadedAsset
import app.bounds.boundsOf
import app.coroutines.EffectContext
import app.datatypes.Layer
import app.datatypes.LoadPriority
import app.datatypes.Modifiers
import app.datatypes.NoneFill
import app.datatypes.ShapeContent
import app.datatypes.Size2
import app.datatypes.Transform
import app.datatypes.normal
import app.ecs.EntityId
import app.export2.ExportSpec
import app.export2.LayerLevelComponent
import app.export2.RenderScale
import app.export2.indexToLevel
import app.flags.packMeshFlags
import app.geometry.toSize2
import app.handles.toAssetKey
import app.layerops.withStyle
import app.layers.levelToIndex
import app.markers.MovableMarkerComponent
import app.markers.RenderLayersComponent
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.markers.SelectableMarkerComponent
import app.markers.TransformUpdateComponent
import app.math.scaled
import app.mesh.FixedSizing
import render.filter.MediaLayerComponent
import app.mesh.MeshImageConfig
import app.mesh.MeshShape
import app.mesh.MeshShapes
import app.mesh.MeshStore
import app.mesh.ScaledSizing
import app.meshbuild.buildMesh
import app.meshops.getMesh
import app.meshops.replaceMesh
import app.query.queryOne
import app.query.queryPair
import app.query.queryTriple
import app.raster.ShapeRasterRequest
import app.render.material.ShapeMaterial
import app.render10.MaterialMeshBundle
import app.render6.AssetStore
import app.render6.MaterialMeshBundleComponent
import app.scene.LayerComponent
import app.settings.RenderSettings
import app.shapes.ShapeStyle
import app.shapesource.shapeSourceOf
import app.store.releaseHandle
import app.store.resolveHandle
import app.style.FillChanged
import app.style.OpacityChanged
import app.style.StrokeChanged
import app.style.StrokeWidthChanged
import app.style.StyleChange
import app.tags.LayerTag
import app.tags.ShapeTag
import transform.TransformComponent
import app.video.ShapeImage
import app.video.ShapeImageStore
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
        val exportSpec = context.getResource(ExportSpec.KEY) as ExportSpec?
            ?: throw IllegalStateException("No such resource: ${ExportSpec.KEY.type}")
        val meshStore = context.getResource(MeshStore.KEY) as MeshStore?
            ?: throw IllegalStateException("No such resource: ${MeshStore.KEY.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")

        // An entity lacking any of the three components is left as is: nothing is released, it is
        // not despawned, and null is returned.
        val result = queryTriple(
            context,
            entity,
            MaterialMeshBundleComponent.TYPE,
            MediaLayerComponent.TYPE,
            LayerLevelComponent.TYPE,
        ) ?: return null
        val materialComponent = result.first
        val meshComponent = result.second
        val levelComponent = result.third
        // Handles are released before despawning, while the components that hold them can still be
        // read.
        releaseHandle(assetStore, materialComponent.handle)
        releaseHandle(meshStore, meshComponent.handle)
        val index = levelComponent.index
        // Returns the entity's slot to the export spec so a later allocate or claim can use it
        // again.
        exportSpec.free(index)
        context.commands().entity(entity).despawn()
        return levelComponent.uuid
    }

    /**
     * Rasterizes [style] and spawns a shape entity for it. Returns the new entity with its layer,
     * or null (after despawning the entity) when the rasterized image carries no metadata.
     */
    suspend fun spawnShape(
        context: EffectContext,
        style: ShapeStyle,
        transform: Transform,
        size: Size2?,
        layer: Layer?,
        renderLayers: BitSet?,
    ): Pair<EntityId, Layer>? {
        val exportSpec = context.getResource(ExportSpec.KEY) as ExportSpec?
            ?: throw IllegalStateException("No such resource: ${ExportSpec.KEY.type}")
        val loader = context.getResource(AssetLoader.KEY) as AssetLoader?
            ?: throw IllegalStateException("No such resource: ${AssetLoader.KEY.type}")
        val meshStore = context.getResource(MeshStore.KEY) as MeshStore?
            ?: throw IllegalStateException("No such resource: ${MeshStore.KEY.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")
        // The entity is spawned before the raster load so components can be added to it. Every
        // path that yields no layer must despawn it, as done at the end.
        val builder = context.commands().spawn()

        // Without a stroke there is no stroke width to rasterize.
        val strokeWidth = if (style.stroke is NoneFill) 0.0f else style.strokeWidth
        val shape = MeshShapes.RECTANGLE
        // A known size fixes the mesh to that size. Without one, the mesh scales the image by 1.0
        // with the default fit.
        val meshConfig = if (size != null) {
            val sizing = FixedSizing(size.width, size.height)
            val flags = packMeshFlags(2, true)
            MeshImageConfig(shape, flags, sizing)
        } else {
            val sizing = ScaledSizing(1.0f)
            val flags = packMeshFlags(2, true)
            val fit = MeshShape.defaultFit()
            MeshImageConfig(shape, flags, sizing, fit)
        }
        val fixedSizing = meshConfig.sizing as? FixedSizing
        // Only fixed sizing gives the rasterizer a target size. Scaled sizing passes null.
        val rasterSize = if (fixedSizing != null) Size2(fixedSizing.width, fixedSizing.height) else null
        val request = ShapeRasterRequest(style.path, strokeWidth, rasterSize)
        LoadPriority.normal()
        val load = loader.load(ShapeImage::class, "", request)
        val handle = load.handle
        val info = load.info.await()
        val content = load.content.await()
        val loaded = LoadedAsset(handle, info, content)

        val image = loaded.info.value
        // A missing image or missing metadata falls through to the despawn below.
        if (image != null) {
            val metadata = image.metadata
            if (metadata != null) {
                // Reuse the layer's id slot when possible, otherwise allocate a new one.
                val allocated = if (layer != null) {
                    val index = levelToIndex(layer.level)
                    // claim may return null, and then a fresh slot is allocated. The level is then
                    // derived from the slot actually obtained, so the new layer's level can differ
                    // from the given layer's level.
                    exportSpec.claim(index, layer.id) ?: exportSpec.allocate()
                } else {
                    exportSpec.allocate()
                }
                val level = indexToLevel(allocated.index)
                val textureHandle = loaded.handle
                val fill = style.fill
                val material = ShapeMaterial(textureHandle, style.opacity, fill, style.stroke)
                val imageSize = toSize2(metadata.size)
                val renderScale = context.getResource(RenderScale.KEY) as RenderScale?
                    ?: throw IllegalStateException("No such resource: ${RenderScale.KEY.type}")
                // buildMesh also returns a scale, which is folded into the entity's transform. The
                // layer content below keeps the unscaled transform.
                val pair = buildMesh(meshConfig, imageSize, renderScale.scale)
                val built = pair.first
                val meshScale = pair.second
                val mesh = built.mesh
                val transformComponent = scaled(TransformComponent(transform.matrix), meshScale)
                val bounds = boundsOf(mesh)
                // Half extents doubled give the full bounds. For example, left -40 and right 60
                // give a half width of 50 and a layer width of 100.
                val halfWidth = (bounds.right - bounds.left) / 2.0f
                val halfHeight = (bounds.bottom - bounds.top) / 2.0f
                val layerSize = Size2(halfWidth * 2, halfHeight * 2)
                val animation = layer?.content?.animation
                val modifiers = layer?.content?.modifiers ?: Modifiers()
                val layerContent = ShapeContent(transform, layerSize, style, animation, modifiers)
                val newLayer = Layer(allocated.uuid, layerContent, level)
                val materialHandle = assetStore.add(material)
                // A shape with no prior layer is always selectable. A restored layer is selectable
                // only if its modifiers allow it.
                if (layer == null || layer.content.modifiers.selectable) {
                    builder.insert(SelectableMarkerComponent)
                }
                val meshHandle = meshStore.add(mesh)
                val highQuality = RenderSettings.isHighQuality()
                builder.insert(
                    MaterialMeshBundle(meshHandle, materialHandle, transformComponent, highQuality),
                    allocated,
                    LayerComponent(newLayer),
                    TransformUpdateComponent,
                    ShapeTag,
                    LayerTag,
                )
                // Animation state is rebuilt from the layer's stored timeline, so a restored shape
                // keeps animating.
                val existingAnimation = layer?.content?.animation
                if (existingAnimation != null) {
                    val animationBuilder = context.getResource(TimelineAnimationBuilder.KEY) as TimelineAnimationBuilder?
                        ?: throw IllegalStateException("No such resource: ${TimelineAnimationBuilder.KEY.type}")
                    builder.insert(animationBuilder.build(existingAnimation))
                }
                builder.insert(MovableMarkerComponent, ScalableMarkerComponent, RotatableMarkerComponent)
                if (renderLayers != null) {
                    builder.insert(RenderLayersComponent(renderLayers))
                }
                val entity = builder.id()
                return Pair(entity, newLayer)
            }
        }
        builder.despawn()
        return null
    }

    /**
     * Applies [change] to the entity's material; a stroke width change re-rasterizes the shape
     * and rebuilds its mesh. Returns the updated layer, if the entity has one.
     */
    suspend fun applyStyleChange(context: EffectContext, entity: EntityId, change: StyleChange): Layer? {
        val loader = context.getResource(AssetLoader.KEY) as AssetLoader?
            ?: throw IllegalStateException("No such resource: ${AssetLoader.KEY.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")
        val meshStore = context.getResource(MeshStore.KEY) as MeshStore?
            ?: throw IllegalStateException("No such resource: ${MeshStore.KEY.type}")
        val imageStore = context.getResource(ShapeImageStore.KEY) as ShapeImageStore?
            ?: throw IllegalStateException("No such resource: ${ShapeImageStore.KEY.type}")

        // A missing bundle, or a material that is not a ShapeMaterial, returns null with nothing
        // changed.
        val materialResult = queryOne(context, entity, MaterialMeshBundleComponent.TYPE) ?: return null
        val materialComponent = materialResult.value
        val material = assetStore.get(toAssetKey(materialComponent.handle)) as? ShapeMaterial ?: return null
        val layerResult = queryOne(context, entity, LayerComponent.TYPE)
        // Without a layer, the material is still updated, but null is returned and no
        // LayerComponent is written.
        val layer = if (layerResult != null) layerResult.value.layer else null

        // Stroke, fill and opacity only replace the material asset. Only a width change alters the
        // texture, mesh and transform.
        val updated: Layer? = when (change) {
            is StrokeChanged -> {
                val newMaterial = material.copy(stroke = change.stroke)
                assetStore.set(toAssetKey(materialComponent.handle), newMaterial)
                if (layer != null) withStyle(layer) { it.copy(stroke = change.stroke) } else null
            }
            is FillChanged -> {
                val newMaterial = material.copy(fill = change.fill)
                assetStore.set(toAssetKey(materialComponent.handle), newMaterial)
                if (layer != null) withStyle(layer) { it.copy(fill = change.fill) } else null
            }
            is StrokeWidthChanged -> {
                // Each early return here exits the whole function. Any failure before the material
                // is retextured leaves the texture, mesh and layer untouched.
                val image = resolveHandle(imageStore, material.texture) ?: return null
                val meshResult = queryPair(context, entity, MediaLayerComponent.TYPE, TransformComponent.TYPE) ?: return null
                val meshComponent = meshResult.first
                val transformComponent = meshResult.second
                val mesh = getMesh(meshStore, meshComponent) ?: return null
                val bounds = boundsOf(mesh)
                val halfWidth = (bounds.right - bounds.left) / 2.0f
                val halfHeight = (bounds.bottom - bounds.top) / 2.0f
                val source = shapeSourceOf(image) ?: return null
                val flags = packMeshFlags(2, true)
                val shape = MeshShapes.RECTANGLE
                // The shape is re-rasterized at its current mesh size, so a new stroke width does
                // not change its footprint. For example, bounds 200 by 80 produce a 200 by 80
                // raster request.
                val sizing = FixedSizing(halfWidth * 2, halfHeight * 2)
                val meshConfig = MeshImageConfig(shape, flags, sizing)
                val path = source.path
                val width = change.width
                val fixedSizing = meshConfig.sizing as? FixedSizing
                val rasterSize = if (fixedSizing != null) Size2(fixedSizing.width, fixedSizing.height) else null
                val request = ShapeRasterRequest(path, width, rasterSize)
                LoadPriority.normal()
                val load = loader.load(ShapeImage::class, "", request)
                // Only the image info is awaited. The retextured material points at the new
                // handle.
                val loadedImage = load.info.await().value ?: return null
                val loadedSource = shapeSourceOf(loadedImage) ?: return null
                val retextured = material.copy(texture = load.handle)
                assetStore.set(toAssetKey(materialComponent.handle), retextured)
                val imageSize = toSize2(loadedSource.size)
                val renderScale = context.getResource(RenderScale.KEY) as RenderScale?
                    ?: throw IllegalStateException("No such resource: ${RenderScale.KEY.type}")
                val pair = buildMesh(meshConfig, imageSize, renderScale.scale)
                val built = pair.first
                val meshScale = pair.second
                replaceMesh(meshStore, meshComponent, built.mesh)
                // The mesh scale is applied to the entity's current transform, and the result
                // replaces it.
                val scaledTransform = scaled(transformComponent, meshScale)
                context.commands().entity(entity).insert(scaledTransform)
                if (layer != null) withStyle(layer) { it.copy(strokeWidth = change.width) } else null
            }
            is OpacityChanged -> {
                val newMaterial = material.copy(opacity = change.opacity)
                assetStore.set(toAssetKey(materialComponent.handle), newMaterial)
                if (layer != null) withStyle(layer) { it.copy(opacity = change.opacity) } else null
            }
        }

        // The layer is written back only when the entity had one. A null result from any branch
        // leaves the LayerComponent as it was.
        if (updated != null) {
            val builder = context.commands().entity(entity)
            builder.insert(LayerComponent(updated))
        }
        return updated
    }
}
