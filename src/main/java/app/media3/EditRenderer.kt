/*
 * Builds and removes the entities that show photo layers in an editor scene. renderEntity awaits
 * the image load from the IdSource resource and fits a mesh to the canvas. It runs a
 * filter-then-crop effect pipeline over the texture, registers the material and mesh, and attaches
 * marker, gesture and layer components. It then records the layer in the LayerTable export spec
 * and returns the saved layer. detachEntity takes that entity apart: it releases the material and
 * mesh handles, applies its Effects, frees its table slot and queues its destruction. Both read
 * shared resources from the EffectContext and throw IllegalStateException when one is absent.
 */
package app.media3

import app.asset.SessionManager as IdSource
import app.asset.LoadHandles as LoadedAsset
import app.asset.load
import app.config.ConfigState as RenderSettings
import app.coroutines.EffectContext
import app.render8.Effects
import app.render6.MaterialHandle
import app.query.components
import app.mesh.MeshHandle
import app.export2.LayerLevelComponent
import app.editor3.component
import app.assetstore.releaseHandle
import app.datatypes.AdjustType
import app.datatypes.BoundedBox
import app.datatypes.Layer as LoaderConfig
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.Modifiers
import app.datatypes.Size2 as CoverSize
import app.datatypes.Transform
import app.ecs.EntityId
import app.export2.ExportSpec
import app.export2.LayerTable
import app.export2.Level2
import app.export2.SceneProperties as CanvasSettings
import app.functional.Some
import app.geometry.DistanceUtil
import app.gestures.DragGestureComponent as DragTarget
import app.gestures.PinchGestureComponent as TapTarget
import app.ids.levelId
import app.layout.fitRectangle
import app.markers.MovableMarkerComponent
import app.markers.OverrideTransformUpdateComponent
import app.markers.RenderLayersComponent
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.markers.SelectableMarkerComponent as InteractiveMarkerComponent
import app.media13.Photo as LayerFormat
import app.mesh.MaxSize
import app.mesh.MeshImageConfig
import app.mesh.MeshStore
import app.mesh.Presets
import app.mesh.Scaling
import app.mesh.Size as FixedSizing
import app.pipeline.EffectPipeline
import app.profile.CropMaskShape
import app.render.material.PhotoMaterial
import app.render10.MaterialMeshBundle
import app.render6.AssetStore
import app.render8.CropData
import app.render8.CropMetadata as CropOutput
import app.render8.CropTag
import app.render8.EffectCreator as EffectEntry
import app.render8.EffectProcessor
import app.render8.FilterSettings
import app.render8.FilterTag
import app.scope.BitFlags
import app.tags.PhotoLayerTag
import assets.Image as ImageData
import glview.AdjustsEffect as Adjustments
import Hm.e_2 as Matrix4
import math.ColorValue
import render.filter.MediaLayerComponent as MarkerComponent
import transform.TransformComponent
import java.util.BitSet
import java.util.UUID

// applyAction, and the lines of renderEntity that name what this version's layer does not hold,
// wait in EditRendererRoles.kt (README).
object EditRenderer {

    /** Removes the layer entity and releases its material, mesh and effect */
    fun detachEntity(context: EffectContext, entity: EntityId): UUID? {
        val exportSpecKey = ExportSpec.DEFAULT_TYPE
        // Each resource lookup throws IllegalStateException, naming the key's type, when the
        // context lacks it. All three are fetched before the entity's components are checked, so a
        // missing resource fails even for an entity that would return null.
        val exportSpec = (context.resource(exportSpecKey)
            ?: throw IllegalStateException("No such resource: ${exportSpecKey.type}")) as LayerTable
        val meshStoreKey = MeshStore.LOG
        val meshHandles = (context.resource(meshStoreKey)
            ?: throw IllegalStateException("No such resource: ${meshStoreKey.type}")) as MeshStore
        val assetsKey = AssetStore.KEY
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException("No such resource: ${assetsKey.type}")) as AssetStore

        // If any of the three components is missing, this returns null before anything is
        // released, so a partly built entity is left untouched.
        val (urlHandle, meshHandle, modifiers) = context.components<MaterialHandle, MeshHandle, LayerLevelComponent>(
            entity,
            MaterialHandle.logger,
            MeshHandle.LOG,
            LayerLevelComponent.LOG) ?: return null
        // The Effects check also comes before any release, so the releases below run either in
        // full or not at all.
        val filterEffect = context.component(entity, Effects.componentType) as Effects? ?: return null

        // Releases go in a fixed order: the material handle from AssetStore, then Effects.apply on
        // the context, then the mesh handle from MeshStore.
        releaseHandle(assets, urlHandle.getHandle())
        filterEffect.apply(context)
        releaseHandle(meshHandles, meshHandle.getHandle())

        // Frees the layer's level in the table right away. The destroy goes through the command
        // buffer, so it takes effect when the commands are applied.
        exportSpec.remove(modifiers.level)
        context.commands().of(entity).destroy()

        // Returns the id of the entity's layer-level component.
        return modifiers.identifier
    }

    /** Creates the entity for a layer and returns it with its saved layer */
    suspend fun renderEntity(
        context: EffectContext,
        format: LayerFormat,
        transform: Transform,
        size: CoverSize?,
        config: LoaderConfig?,
        layers: BitSet?
    ): Pair<EntityId, LoaderConfig>? {
        // Only the export table and IdSource are needed before the load. The mesh store, asset
        // store and canvas are fetched after the image has arrived.
        val exportSpecKey = ExportSpec.DEFAULT_TYPE
        val exportSpec = (context.resource(exportSpecKey)
            ?: throw IllegalStateException("No such resource: ${exportSpecKey.type}")) as LayerTable
        val sourceKey = IdSource.logger
        val fileSource = (context.resource(sourceKey)
            ?: throw IllegalStateException("No such resource: ${sourceKey.type}")) as IdSource

        // Create the entity
        val entity = context.commands().create()
        // New layers take the override marker (this version's saved layer holds no override flag)
        if (config == null) {
            entity.addBundles(OverrideTransformUpdateComponent.INSTANCE)
        }

        // Picks the mesh config from the cover size and crop. With a size of 400 by 300 and a
        // crop, it is TYPE_7 with FixedSizing(400, 300). With that size and no crop, it is TYPE_5
        // with the same sizing. With no size, it is TYPE_5 with MaxSize and Scaling.DEFAULT,
        // whether or not there is a crop.
        val model = size?.let { coverSize ->
            format.crop?.let {
                MeshImageConfig(
                    Presets.TYPE_7, BitFlags.of(2, true), FixedSizing(coverSize.width, coverSize.height)
                )
            } ?: run {
                MeshImageConfig(
                    Presets.TYPE_5, BitFlags.of(2, true), FixedSizing(coverSize.width, coverSize.height)
                )
            }

        } ?: MeshImageConfig(Presets.TYPE_5,
            BitFlags.of(2, true), MaxSize(), Scaling.DEFAULT
        )

        // Load items
        val request = fileSource.load(ImageData::class, format.uri, null)
        val bitmapHandle = request.handle
        // Suspends twice in order, first for the metadata and then for the asset, before either is
        // used.
        val metadata = request.metadata.await()
        val content = request.asset.await()
        val loaded = LoadedAsset(bitmapHandle, metadata, content)
        val textureHandle = loaded.handle
        // Only Some metadata lets the build go on. Any other metadata destroys the new entity and
        // returns null, and no table slot has been taken yet.
        val photo = (loaded.metadata as? Some<*>)?.value as ImageData? ?: run {
            // If the image could not be loaded, delete this entity.
            entity.destroy()
            return null
        }

        // Saved layers get their slot back from the export spec by level and id. New layers
        // get a fresh slot on top.
        val retainId = config?.let {
            exportSpec.put(it.level.level.toInt().levelId, it.id)
        } ?: exportSpec.addTop()
        // The layer index is built from Level2.highBits of the slot's level, not from the level
        // itself.
        val layerIndex = LayerLevel(Level2.highBits(retainId.level).toUInt())

        val meshStoreKey = MeshStore.LOG
        val meshHandles = (context.resource(meshStoreKey)
            ?: throw IllegalStateException("No such resource: ${meshStoreKey.type}")) as MeshStore
        val assetsKey = AssetStore.KEY
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException("No such resource: ${assetsKey.type}")) as AssetStore
        val imageSize = DistanceUtil.toSize(photo.metadata.resolution)
        val canvasKey = CanvasSettings.LOG
        val canvas = (context.resource(canvasKey)
            ?: throw IllegalStateException("No such resource: ${canvasKey.type}")) as CanvasSettings

        // fitRectangle fits the chosen config to the image size within the canvas resolution. It
        // returns the fitted mesh and a scale, and that scale is applied to the transform below.
        val (modifiedMesh, scale) = fitRectangle(model, imageSize, canvas.resolution)
        val mesh = modifiedMesh
        // This handle is the uncropped fitted mesh. It goes into the crop data and is the fallback
        // mesh when the crop yields none.
        val meshHandle = meshHandles.add(mesh.toMesh())
        // The transform is a new Matrix4 set from the caller's matrix, then passed with the fit
        // scale through BitFlags.scale.
        val transformComponent = BitFlags.scale(TransformComponent(Matrix4().apply { set(transform.matrix) }), scale)

        val adjustments = format.adjust
        // Any adjustment missing from the map defaults to 0.
        val brightness = adjustments[AdjustType.BRIGHTNESS] ?: 0.0f
        val contrast = adjustments[AdjustType.CONTRAST] ?: 0.0f
        val saturation = adjustments[AdjustType.SATURATION] ?: 0.0f
        val exposure = adjustments[AdjustType.EXPOSURE] ?: 0.0f
        val warmth = adjustments[AdjustType.WARMTH] ?: 0.0f
        val shadows = adjustments[AdjustType.SHADOWS] ?: 0.0f
        val sharpness = adjustments[AdjustType.SHARPNESS] ?: 0.0f
        val vignette = adjustments[AdjustType.VIGNETTE] ?: 0.0f
        // The constructor order differs from the read order above: sharpness comes before warmth,
        // then vignette, and shadows is last. Keep this order when adding a field.
        val adjustComp = Adjustments(brightness, contrast, saturation, exposure, sharpness, warmth, vignette, shadows)

        val texture = textureHandle
        val crop = format.crop
        val maskShape = crop?.name
        // With no crop, or a crop without a transform, a default TransformComponent is used.
        val cropTransform = crop?.transform?.let { TransformComponent(Matrix4().apply { set(it.matrix) }) } ?: TransformComponent()
        // Without a crop, the frame is the fitted mesh's whole rectangle.
        val frame = crop?.box ?: BoundedBox(modifiedMesh.left, modifiedMesh.right, modifiedMesh.top, modifiedMesh.bottom)
        // The shape and frame always get values, so this flag alone tells the crop effect whether
        // the layer has a real crop.
        val hasCrop = crop != null
        // One id string is shared by the filter and the crop, and it matches the saved layer id
        // below.
        val layerId = retainId.identifier.toString()

        val filter = format.filter
        // With no filter, the name is null and the strength is 1.0.
        val filterSettings = FilterSettings(filter?.name, filter?.strength ?: 1.0f, layerId)
        val filterEntry = EffectEntry(EffectProcessor.FILTER, filterSettings, FilterTag, null)
        // The frame's scale, reset: one on each side.
        val cropMatrix = ColorValue(1f, 1f, 1f, 1f)
        val cropData = CropData(
            maskShape ?: CropMaskShape.Square, meshHandle, frame, cropMatrix, cropTransform, hasCrop, layerId
        )
        val cropEntry = EffectEntry(EffectProcessor.CROP, cropData, CropTag, null)
        // The filter runs first, then the crop
        val effect = EffectPipeline(texture, listOf(filterEntry, cropEntry).toMutableList()).execute(context)

        val material = assets.add(
            PhotoMaterial(effect.output, adjustComp, format.border, format.cornerRadius, format.opacity)
        )
        // Finds the crop effect by CropTag. If that effect or its mesh handle is absent, the
        // entity keeps the fitted mesh.
        val cropOutput = effect.effects.find { it.tag == CropTag }?.metadata as CropOutput?
        val layerMesh = cropOutput?.cropMeshHandle ?: meshHandle
        val highQuality = RenderSettings.DEFAULT

        // The material, the mesh, the transform, the pipeline result and the table slot all go
        // onto the entity in one call.
        entity.addBundles(MaterialMeshBundle(layerMesh, material, transformComponent, highQuality), effect, retainId)
        entity.addBundles(PhotoLayerTag)
        entity.addBundles(InteractiveMarkerComponent.INSTANCE)
        entity.addBundles(TapTarget, DragTarget)
        entity.addBundles(MovableMarkerComponent.INSTANCE, RotatableMarkerComponent.INSTANCE, ScalableMarkerComponent.INSTANCE)
        // Without a layer set, no RenderLayersComponent is added.
        if (layers != null) {
            entity.addBundles(RenderLayersComponent(layers))
        }

        // The saved size is taken from the bounds of the fitted mesh
        // Size is the full extent of the fitted mesh. For example, left -3 and right 5 give a half
        // width of 4 and a width of 8 (top is above bottom).
        val bounds = mesh
        val halfWidth = (bounds.right - bounds.left) / 2.0f
        val halfHeight = (bounds.top - bounds.bottom) / 2.0f
        val layerSize = CoverSize(halfWidth * 2, halfHeight * 2)
        // Animation and modifiers carry over from a saved layer. New layers get default modifiers.
        val modifiers = config?.mediaItem?.modifiers ?: Modifiers()
        // New layers carry a null animation.
        val state = MediaItem(transform, layerSize, format, config?.mediaItem?.animation, modifiers)
        // The saved layer reuses the slot's identifier, the same one the filter and crop got as a
        // string, and the layer index taken from its level.
        val result = LoaderConfig(retainId.identifier, state, layerIndex)
        // The same LoaderConfig is stored on the entity and handed back to the caller.
        entity.addBundles(MarkerComponent(result))
        return entity.entity to result
    }
}
