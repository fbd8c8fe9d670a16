/*
 * Keeps shape entities in step with a document's layer table. renderEntity rasterizes a shape
 * style through the asset loader, builds a mesh and a material, claims an entry in the LayerTable
 * and queues a new entity with its markers. syncEntity reverses this: it releases the material and
 * mesh handles, removes the table entry and destroys the entity. applyEdit changes the material in
 * place, and for a border width change it also re-rasterizes the shape and replaces the mesh. All
 * three methods take their stores from the EffectContext, throw IllegalStateException when a store
 * is missing, and make entity changes through builders from context.commands().
 */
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
import app.editor3.component
import app.shape.event.BorderColor
import app.shape.event.BorderWidth
import app.shape.event.ForegroundColor
import app.shape.event.Opacity
import app.shape.event.ShapeSource
import app.support.AppHelpers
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
 * Holds no state of its own, so each call works only on the stores and entities reached through
 * the EffectContext it is given.
 */
object DocumentSync {
    /** Releases the entity's material, mesh and id, despawns it and returns the freed id. */
    @JvmStatic
    fun syncEntity(context: EffectContext, entity: EntityId): UUID? {
        // A missing store is a setup error and throws, while a missing component is a normal case
        // and gives null.
        val exportSpec = context.getResource(ExportSpec.DEFAULT_TYPE) as LayerTable?
            ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")
        val meshStore = context.getResource(MeshStore.LOG) as MeshStore?
            ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")

        // When the query finds no such triple and yields null, the method returns null before it
        // releases or removes anything.
        val result = context.components<MaterialHandle, MeshHandle, LayerLevelComponent>(
            entity,
            MaterialHandle.logger,
            MeshHandle.LOG,
            LayerLevelComponent.LOG,
        ) ?: return null
        val materialComponent = result.first
        val meshComponent = result.second
        val levelComponent = result.third
        // The material goes back to the asset store and the mesh to the mesh store, the same
        // stores renderEntity added them to.
        releaseHandle(assetStore, materialComponent.getHandle())
        releaseHandle(meshStore, meshComponent.getHandle())
        val index = levelComponent.level
        // Removes the table entry keyed by the entity's level. This is the counterpart of the put
        // or addTop call in renderEntity.
        exportSpec.remove(index)
        context.commands().of(entity).destroy()
        // The identifier comes from the component fetched earlier, so it can still be returned
        // after destroy has been called on the entity.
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
        // The entity is created first so that components can be added as they are built. A path
        // that does not reach the successful return falls through to the destroy call at the end.
        val builder = context.commands().create()

        // Without a stroke there is no stroke width to rasterize.
        val strokeWidth = if (style.border is NoneFill) 0.0f else style.borderWidth
        val shape = Scaling.DEFAULT
        // An explicit size gives a fixed-size mesh. Without one, the mesh uses scaled sizing at
        // 1.0 with Scaling.DEFAULT as the fit, and both branches use the same flags.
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
        // Only fixed sizing gives a raster size. For example, size 300 by 120 gives a 300 by 120
        // request, while scaled sizing leaves rasterSize null and the request has no target size.
        val fixedSizing = meshConfig.destination as? FixedSizing
        val rasterSize = if (fixedSizing != null) Size2(fixedSizing.width, fixedSizing.height) else null
        val request = ShapeRasterRequest(style.vector, strokeWidth, rasterSize)
        val load = loader.load(ShapeImage::class, "", request)
        val handle = load.handle
        // Suspends until the metadata, and then the asset, have finished loading, before either
        // one is checked.
        val info = load.metadata.await()
        val content = load.asset.await()
        val loaded = LoadedAsset(handle, info, content)

        // Anything other than a Some, or a Some holding null, skips the spawn and reaches the
        // cleanup at the end.
        val image = (loaded.metadata as? Some<*>)?.value as ShapeImage?
        if (image != null) {
            val metadata = image.metadata
            if (metadata != null) {
                // Reuse the layer's id slot when possible, otherwise allocate a new one.
                val allocated = if (layer != null) {
                    // With an earlier layer, put tries to take back the entry at its old level for
                    // its old id. If put returns null, a fresh top entry is taken instead.
                    val index = layer.level.level.toInt().levelId
                    exportSpec.put(index, layer.id) ?: exportSpec.addTop()
                } else {
                    exportSpec.addTop()
                }
                // The layer's level comes from the allocated entry through Level2.highBits; it is
                // not copied from the earlier layer.
                val level = LayerLevel(Level2.highBits(allocated.level).toUInt())
                val textureHandle = loaded.handle
                val fill = style.foreground
                val material = ShapeMaterial(textureHandle, style.opacity, fill, style.border)
                val imageSize = DistanceUtil.toSize(metadata.resolution)
                val renderScale = context.getResource(RenderScale.LOG) as RenderScale?
                    ?: throw IllegalStateException("No such resource: ${RenderScale.LOG.type}")
                // buildMesh returns the mesh bounds and a scale factor. The scale goes into the
                // transform, and the bounds give the layer size below.
                val pair = buildMesh(meshConfig, imageSize, renderScale.resolution)
                val built = pair.first
                val meshScale = pair.second
                val mesh = built
                // The transform component starts from the caller's matrix and is then scaled by
                // meshScale from buildMesh.
                val transformComponent = BitFlags.scale(TransformComponent(Matrix4().apply { set(transform.matrix) }), meshScale)
                val bounds = mesh
                // Half extents doubled give the full bounds. For example, left -40 and right 60
                // give a half width of 50 and a layer width of 100 (top is above bottom).
                val halfWidth = (bounds.right - bounds.left) / 2.0f
                val halfHeight = (bounds.top - bounds.bottom) / 2.0f
                val layerSize = Size2(halfWidth * 2, halfHeight * 2)
                // Animation and modifiers carry over from the earlier layer when there is one. A
                // new shape gets default Modifiers and no animation.
                val animation = layer?.mediaItem?.animation
                val modifiers = layer?.mediaItem?.modifiers ?: Modifiers()
                val layerContent = ShapeContent(transform, layerSize, style, animation, modifiers)
                // The new layer takes its identifier from the allocated entry, which can differ
                // from layer.id when put returned null and addTop ran.
                val newLayer = Layer(allocated.identifier, layerContent, level)
                val materialHandle = assetStore.add(material)
                // A brand-new shape is always selectable. A restored layer is selectable only if
                // its modifiers mark it clickable.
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
                // With renderLayers null, the entity gets no RenderLayersComponent.
                if (renderLayers != null) {
                    builder.addBundles(RenderLayersComponent(renderLayers))
                }
                val entity = builder.entity
                return Pair(entity, newLayer)
            }
        }
        // Reached when the image or its metadata is missing. The created entity is destroyed so
        // that no half-built entity is left behind.
        builder.destroy()
        return null
    }

    /**
     * Applies [change] to the entity's material; a border width change re-rasterizes the shape
     * and rebuilds its mesh. Returns the updated layer, if the entity has one.
     */
    suspend fun applyEdit(context: EffectContext, entity: EntityId, change: ShapeSource): Layer? {
        val loader = context.getResource(AssetLoader.logger) as AssetLoader?
            ?: throw IllegalStateException("No such resource: ${AssetLoader.logger.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")
        val meshStore = context.getResource(MeshStore.LOG) as MeshStore?
            ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")

        // Returns null, changing nothing, when the entity has no material handle or the stored
        // item is not a ShapeMaterial.
        val materialComponent = context.component(entity, MaterialHandle.logger) as MaterialHandle? ?: return null
        val materialKey = AppHelpers.unwrapHandleKey(materialComponent.getHandle())
        val material = assetStore.findItem(materialKey) as? ShapeMaterial ?: return null
        // The layer is optional. Color and opacity edits still update the material without it, but
        // then the method returns null and no LayerComponent is rewritten.
        val layerResult = context.component(entity, LayerComponent.LOG) as LayerComponent?
        val layer = if (layerResult != null) layerResult.layer else null

        // Border, fill and opacity only replace the material asset. Only a width change alters the
        // texture, mesh and transform.
        val updated: Layer? = when (change) {
            is BorderColor -> {
                // Each branch writes a copied material under the same key, so the handle already
                // on the entity now resolves to the new value.
                val newMaterial = material.copy(border = change.fill)
                assetStore.putItem(materialKey, newMaterial)
                if (layer != null) withStyle(layer, ShapeStyler(change, 0)) else null
            }
            is ForegroundColor -> {
                val newMaterial = material.copy(fill = change.fill)
                assetStore.putItem(materialKey, newMaterial)
                if (layer != null) withStyle(layer, ShapeStyler(change, 1)) else null
            }
            is BorderWidth -> {
                // Each early return here exits the whole function. Any failure before the material
                // is retextured leaves the texture, mesh and layer untouched. The shape's path and
                // size come from its layer.
                val style = layer?.mediaItem?.type as? ShapeMediaType ?: return null
                val meshComponent = context.component(entity, MeshHandle.LOG) as MeshHandle? ?: return null
                val transformComponent = context.component(entity, TransformComponent.logger) as TransformComponent? ?: return null
                // The raster target comes from the layer's stored size, not from the current mesh
                // bounds.
                val bounds = layer.mediaItem.size ?: return null
                val halfWidth = bounds.width / 2.0f
                val halfHeight = bounds.height / 2.0f
                val flags = BitFlags.of(2, true)
                val shape = Scaling.DEFAULT
                // The shape is re-rasterized at its current mesh size, so a new border width does
                // not change its footprint. For example, bounds 200 by 80 produce a 200 by 80
                // raster request.
                val sizing = FixedSizing(halfWidth * 2, halfHeight * 2)
                val meshConfig = MeshImageConfig(shape, flags, sizing)
                val path = style.vector
                // The new width goes straight into the request. Unlike in renderEntity, a NoneFill
                // border does not force it to zero here.
                val width = change.width
                val fixedSizing = meshConfig.destination as? FixedSizing
                val rasterSize = if (fixedSizing != null) Size2(fixedSizing.width, fixedSizing.height) else null
                val request = ShapeRasterRequest(path, width, rasterSize)
                val load = loader.load(ShapeImage::class, "", request)
                val loadedImage = (load.metadata.await() as? Some<*>)?.value as ShapeImage? ?: return null
                val loadedSource = loadedImage.metadata ?: return null
                // Only the mask texture is replaced. The fill, border and opacity already in the
                // material are kept.
                val retextured = material.copy(mask = load.handle)
                assetStore.putItem(materialKey, retextured)
                val imageSize = DistanceUtil.toSize(loadedSource.resolution)
                val renderScale = context.getResource(RenderScale.LOG) as RenderScale?
                    ?: throw IllegalStateException("No such resource: ${RenderScale.LOG.type}")
                val pair = buildMesh(meshConfig, imageSize, renderScale.resolution)
                val built = pair.first
                val meshScale = pair.second
                // The rebuilt mesh overwrites the entry under the existing key, so the entity's
                // mesh handle does not change.
                meshStore.putItem(AppHelpers.unwrapHandleKey(meshComponent.getHandle()), built.toMesh())
                // Scales the entity's current transform component by the new meshScale, then
                // writes it back together with the unchanged mesh handle.
                val scaledTransform = BitFlags.scale(transformComponent, meshScale)
                context.commands().of(entity).addBundles(scaledTransform, meshComponent)
                withStyle(layer, ShapeStyler(change, 2))
            }
            else -> {
                // Any change that is not one of the three types above is cast to Opacity, so any
                // other ShapeSource subtype would throw ClassCastException here.
                val newMaterial = material.copy(alpha = (change as Opacity).value)
                assetStore.putItem(materialKey, newMaterial)
                if (layer != null) withStyle(layer, ShapeStyler(change, 3)) else null
            }
        }
        // The material's handle is written again, so its entity draws with the replaced material.
        context.commands().of(entity).addBundles(materialComponent)

        // The LayerComponent is replaced only when a restyled layer was produced. This happens
        // when the entity had a layer and, for width changes, when the re-rasterization succeeded.
        if (updated != null) {
            val builder = context.commands().of(entity)
            builder.addBundles(LayerComponent(updated))
        }
        return updated
    }

    /** [layer] with its shape restyled by [style]. */
    private fun withStyle(layer: Layer, style: ShapeStyler): Layer =
        layer.withMediaItem(layer.mediaItem.copy(type = style(layer.mediaItem.type as ShapeMediaType)))
}
