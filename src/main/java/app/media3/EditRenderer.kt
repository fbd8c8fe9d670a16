package app.media3

import app.assets.Frames
import app.bounds.MeshBounds
import app.callbacks.LayerSpawnCallback
import app.components.Adjustments
import app.components.SourceComponent
import app.config.ConfigUpdates
import app.coroutines.EffectContext
import app.crop.CropEditComponent
import app.cropstate.SavedTransformComponent
import app.datatypes.AdjustType
import app.datatypes.CoverSize
import app.datatypes.LayerOptions
import app.datatypes.LayerState
import app.datatypes.LoaderConfig
import app.datatypes.Transform
import app.decoration.DecorationRenderer
import app.ecs.EntityId
import app.editor.event.AdjustUpdate
import app.editor.event.BackgroundUpdate
import app.editor.event.BorderUpdate
import app.editor.event.BoundsUpdate
import app.editor.event.CropModeUpdate
import app.editor.event.EditAction
import app.editor.event.FilterUpdate
import app.editor.event.FrameUpdate
import app.editor.event.OpacityUpdate
import app.editor.event.ShapeUpdate
import app.export2.CanvasSettings
import app.export2.ExportSpec
import app.export2.LayerLevelComponent
import app.export2.LayerLevels
import app.fitting.MeshFitting
import app.flags.MeshFlags
import app.format.LayerFormat
import app.gestures.DragTarget
import app.gestures.TapTarget
import app.handles.EntityHooks
import app.handles.HandleUtils
import app.ids.IdSource
import app.ids.LoadedAsset
import app.images.ImageData
import app.lifecycle.bindResources
import app.markers.InteractiveMarkerComponent
import app.markers.MovableMarkerComponent
import app.markers.OverrideTransformUpdateComponent
import app.markers.RenderLayersComponent
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.markers.MarkerComponent
import app.math.AffineTransform
import app.math.Matrix
import app.math.ops.MatrixUtils
import app.mesh.BuildTemplatesState
import app.mesh.MaxSize
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.mesh.Presets
import app.mesh.Size2
import app.mesh.SurfaceHolder2
import app.pipeline.EffectPipeline
import app.profile.CropMaskShape
import app.query.ClickableModifiers
import app.query.filters.QueryFilters
import app.query.single.SingleQueryFilters
import render.filter.MediaLayerComponent
import app.render.material.PhotoMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.render8.CropData
import app.render8.CropOutput
import app.render8.CropTag
import app.render8.EffectCreator
import app.render8.EffectEntry
import app.render8.EffectProcessor
import app.render8.FilterSettings
import app.render8.FilterTag
import transform.TransformComponent
import app.session.SessionContext
import app.settings.RenderSettings
import app.sizes.Sizes
import app.support.AppUtils
import app.tags.PhotoLayerTag
import app.text.Messages
import app.transform.TransformUtils
import app.util.AssetUtils
import java.util.BitSet
import java.util.UUID

object EditRenderer {

    /** Removes the layer entity and releases its material, mesh and effect */
    fun detachEntity(context: EffectContext, entity: EntityId): UUID? {
        // All three resources are required. A missing one throws IllegalStateException before
        // anything is released.
        val exportSpecKey = ExportSpec.DEFAULT_TYPE
        val exportSpec = (context.resource(exportSpecKey)
            ?: throw IllegalStateException(Messages.withType(exportSpecKey.type as Class<*>, "No such resource: "))) as ExportSpec
        val meshStoreKey = MeshStore.LOG
        val meshHandles = (context.resource(meshStoreKey)
            ?: throw IllegalStateException(Messages.withType(meshStoreKey.type as Class<*>, "No such resource: "))) as MeshStore
        val assetsKey = AssetStore.logger
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException(Messages.withType(assetsKey.type as Class<*>, "No such resource: "))) as AssetStore

        // Returns null and releases nothing when the entity lacks any of these four components.
        val (urlHandle, meshHandle, modifiers, filterEffect) =
            ClickableModifiers.queryFour(context, entity,
                MaterialHandle.logger,
                MeshHandle.LOG,
                LayerLevelComponent.LOG,
                EffectCreator.LOG) ?: return null

        // The material is released first, then the effect is applied, then the mesh is released.
        AppUtils.onItemMoved(assets, urlHandle.identifier)
        filterEffect.apply(context)
        AppUtils.onItemMoved(meshHandles, meshHandle.identifier)

        // Drops the layer's slot from the export spec so it no longer takes a layer level.
        exportSpec.remove(modifiers.identifier)
        context.bindResources(entity)
        context.commands().entity(entity).destroy()

        // Returns the nextId of the entity's layer-level component.
        return modifiers.nextId
    }

    /** Creates the entity for a layer and returns it with its saved config */
    suspend fun renderEntity(
        context: EffectContext,
        format: LayerFormat,
        transform: Transform,
        size: CoverSize?,
        config: LoaderConfig?,
        layers: BitSet?
    ): Pair<EntityId, LoaderConfig>? {
        val exportSpecKey = ExportSpec.DEFAULT_TYPE
        val exportSpec = (context.resource(exportSpecKey)
            ?: throw IllegalStateException(Messages.withType(exportSpecKey.type as Class<*>, "No such resource: "))) as ExportSpec
        val sourceKey = IdSource.DEFAULT_SOURCE
        val fileSource = (context.resource(sourceKey)
            ?: throw IllegalStateException(Messages.withType(sourceKey.type as Class<*>, "No such resource: "))) as IdSource

        // Create the entity
        val entity = context.commands().spawn()
        // New layers, and saved layers flagged for it whose image is not remote, take the override marker
        if (config == null || config.state.options.overrideTransform && !AssetUtils.isRemote(format.uri)) {
            entity.addComponents(OverrideTransformUpdateComponent)
        }

        // With a cover size, the mesh is sized to it: TYPE_7 when the format has a crop, otherwise
        // TYPE_5. Without a size, TYPE_5 is built with MaxSize and default templates.
        val model = size?.let { coverSize ->
            format.crop?.let {
                SurfaceHolder2(
                    Presets.TYPE_7, MeshFlags.of(2, true), Size2(coverSize.width, coverSize.height)
                )
            } ?: run {
                SurfaceHolder2(
                    Presets.TYPE_5, MeshFlags.of(2, true), Size2(coverSize.width, coverSize.height)
                )
            }

        } ?: SurfaceHolder2(Presets.TYPE_5,
            MeshFlags.of(2, true), MaxSize(), BuildTemplatesState.createDefault()
        )

        // Load items
        val request = fileSource.load(ImageData::class, format.uri, null)
        val bitmapHandle = request.handle
        // Suspends twice. Metadata is awaited before content.
        val metadata = request.metadata.await()
        val content = request.content.await()
        val (textureHandle, fetchedBitmap) = LoadedAsset(bitmapHandle, metadata, content)
        // Nothing has been added to the mesh store, asset store or export spec yet, so destroying
        // the entity is the only cleanup needed.
        val photo = fetchedBitmap.value ?: run {
            // If the image could not be loaded, delete this entity.
            entity.destroy()
            return null
        }

        // Saved layers get their slot back from the export spec by layer key and id. New layers
        // get a fresh slot on top.
        val retainId = config?.let {
            exportSpec.getOrCreate(AssetUtils.layerKey(it.layer), it.id)
        } ?: exportSpec.addTop()
        val layerIndex = LayerLevels.toIndex(retainId.identifier)

        val meshStoreKey = MeshStore.LOG
        val meshHandles = (context.resource(meshStoreKey)
            ?: throw IllegalStateException(Messages.withType(meshStoreKey.type as Class<*>, "No such resource: "))) as MeshStore
        val assetsKey = AssetStore.logger
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException(Messages.withType(assetsKey.type as Class<*>, "No such resource: "))) as AssetStore
        val imageSize = Sizes.toCoverSize(photo.metadata.size)
        val canvasKey = CanvasSettings.KEY
        val canvas = (context.resource(canvasKey)
            ?: throw IllegalStateException(Messages.withType(canvasKey.type as Class<*>, "No such resource: "))) as CanvasSettings

        // Fits the template to the image and canvas. The returned scale is folded into the layer
        // transform below.
        val (modifiedMesh, scale) = MeshFitting.mergeSpecs(model, imageSize, canvas.canvasSize)
        val mesh = modifiedMesh.mesh
        val meshHandle = meshHandles.add(mesh)
        val transformComponent = TransformUtils.scaled(TransformComponent(transform.matrix), scale)

        val adjustments = format.adjustments
        // Any adjustment the format does not set defaults to 0.
        val brightness = adjustments[AdjustType.BRIGHTNESS] ?: 0.0f
        val contrast = adjustments[AdjustType.CONTRAST] ?: 0.0f
        val saturation = adjustments[AdjustType.SATURATION] ?: 0.0f
        val exposure = adjustments[AdjustType.EXPOSURE] ?: 0.0f
        val warmth = adjustments[AdjustType.WARMTH] ?: 0.0f
        val shadows = adjustments[AdjustType.SHADOWS] ?: 0.0f
        val sharpness = adjustments[AdjustType.SHARPNESS] ?: 0.0f
        val vignette = adjustments[AdjustType.VIGNETTE] ?: 0.0f
        // The constructor order differs from the read order above (sharpness before warmth,
        // shadows last), so a reordering here changes which value lands where.
        val adjustComp = Adjustments(brightness, contrast, saturation, exposure, sharpness, warmth, vignette, shadows)

        val texture = HandleUtils.refOf(textureHandle)
        val crop = format.crop
        val maskShape = crop?.shape
        val cropTransform = crop?.transform?.let { TransformUtils.fromTransform(it) } ?: TransformComponent()
        val frame = crop?.frame ?: Frames.defaultFor(modifiedMesh)
        val hasCrop = crop != null
        // One id string is shared by the filter and the crop, and it matches the saved config id
        // below.
        val layerId = retainId.nextId.toString()

        val filter = format.filter
        // With no filter, the filter value is null and intensity defaults to 1.0.
        val filterSettings = FilterSettings(filter?.filter, filter?.intensity ?: 1.0f, layerId)
        val filterEntry = EffectEntry(EffectProcessor.FILTER, filterSettings, FilterTag, null)
        val cropMatrix = Matrix(0)
        MatrixUtils.reset(cropMatrix)
        val cropData = CropData(
            maskShape ?: CropMaskShape.Square, meshHandle, frame, cropMatrix, cropTransform, hasCrop, layerId
        )
        val cropEntry = EffectEntry(EffectProcessor.CROP, cropData, CropTag, null)
        // The filter runs first, then the crop
        val effect = EffectPipeline(texture, listOf(filterEntry, cropEntry).toMutableList()).run(context)

        val material = assets.add(
            PhotoMaterial(HandleUtils.refOf(effect.output), adjustComp, format.border, format.matrix, format.opacity)
        )
        // Uses the mesh produced by the crop when there is one, otherwise the fitted mesh.
        val cropOutput = effect.primaryData() as CropOutput?
        val layerMesh = cropOutput?.meshHandle ?: meshHandle
        val highQuality = RenderSettings.isHighQuality()

        entity.addComponents(MediaLayerComponent(layerMesh, material, transformComponent, highQuality), effect, retainId)
        entity.addComponents(SourceComponent(format.sourceUri, textureHandle), PhotoLayerTag)
        entity.addComponents(InteractiveMarkerComponent)
        entity.addComponents(TapTarget, DragTarget)
        config?.state?.decoration?.let { decoration ->
            val rendererKey = DecorationRenderer.KEY
            val renderer = (context.resource(rendererKey)
                ?: throw IllegalStateException(Messages.withType(rendererKey.type as Class<*>, "No such resource: "))) as DecorationRenderer
            entity.addComponents(renderer.createComponent(decoration))
        }
        entity.addComponents(MovableMarkerComponent, RotatableMarkerComponent, ScalableMarkerComponent)
        // The render layers component is added only when layers are given.
        if (layers != null) {
            entity.addComponents(RenderLayersComponent.of(layers))
        }
        EntityHooks.register(entity, LayerSpawnCallback(config, context, format, modifiedMesh, retainId, layers, 1))

        // The saved size is taken from the bounds of the fitted mesh
        val layerTransform = TransformUtils.toTransform(transformComponent)
        // Size is the full extent of the fitted mesh. For example, left -3 and right 5 give a half
        // width of 4 and a width of 8.
        val bounds = MeshBounds.of(mesh)
        val halfWidth = (bounds.right - bounds.left) / 2.0f
        val halfHeight = (bounds.bottom - bounds.top) / 2.0f
        val layerSize = CoverSize(halfWidth * 2, halfHeight * 2)
        val decoration = config?.state?.decoration
        // Decoration and options carry over from a saved config. New layers get default options.
        val options = config?.state?.options ?: LayerOptions()
        val state = LayerState(layerTransform, layerSize, format, decoration, options)
        val result = LoaderConfig(retainId.nextId, state, layerIndex)
        // This config is what applyAction reads and replaces.
        entity.addComponents(MarkerComponent(result))
        return entity.id() to result
    }

    /** Applies an edit action to the entity and returns its updated saved config */
    suspend fun applyAction(
        context: SessionContext,
        entity: EntityId,
        action: EditAction
    ): LoaderConfig? {
        val sourceKey = IdSource.DEFAULT_SOURCE
        val fileSource = (context.resource(sourceKey)
            ?: throw IllegalStateException(Messages.withType(sourceKey.type as Class<*>, "No such resource: "))) as IdSource
        val assetsKey = AssetStore.logger
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException(Messages.withType(assetsKey.type as Class<*>, "No such resource: "))) as AssetStore
        // Without a material and mesh handle, nothing changes and null is returned.
        val (materialHandle, _) = ClickableModifiers.queryBoth(context, entity,
            MaterialHandle.logger, MeshHandle.LOG, QueryFilters(20)
        ) ?: return null
        // Only PhotoMaterial can be edited. Any other material returns null.
        val photoMat = assets.findItem(HandleUtils.keyOf(materialHandle.identifier)) as? PhotoMaterial ?: return null
        // When the entity has no marker config, edits still reach the material but null is
        // returned and no config is written.
        var retainOutput: LoaderConfig? =
            ClickableModifiers.queryTwo(context, entity, MarkerComponent.KEY, SingleQueryFilters(14))
                ?.let { it.value.config }
        when (action) {
            is AdjustUpdate -> {
                val adjusts = photoMat.adjusts
                // This when is an expression, so it must cover every AdjustType. A new entry has
                // to be added here.
                val updated = when (action.type) {
                    AdjustType.CONTRAST -> adjusts.copy(contrast = action.value)
                    AdjustType.BRIGHTNESS -> adjusts.copy(brightness = action.value)
                    AdjustType.SATURATION -> adjusts.copy(saturation = action.value)
                    AdjustType.EXPOSURE -> adjusts.copy(exposure = action.value)
                    AdjustType.SHADOWS -> adjusts.copy(shadows = action.value)
                    AdjustType.SHARPNESS -> adjusts.copy(sharpness = action.value)
                    AdjustType.WARMTH -> adjusts.copy(warmth = action.value)
                    AdjustType.VIGNETTE -> adjusts.copy(vignette = action.value)
                }
                val copy = photoMat.copy(adjusts = updated)
                // The material is replaced under the same key, so the entity's material handle
                // stays valid.
                assets.putItem(HandleUtils.keyOf(materialHandle.identifier),
                    copy)
                // Each branch passes its own number to ActionConfigUpdater.
                retainOutput = retainOutput?.let { ConfigUpdates.apply(it, ActionConfigUpdater(action, 0)) }
            }
            is OpacityUpdate -> {
                val mat = photoMat.copy(opacity = action.value)
                assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                retainOutput = retainOutput?.let { ConfigUpdates.apply(it, ActionConfigUpdater(action, 1)) }
            }
            is BackgroundUpdate -> {
                val (source, sourceEffect) = ClickableModifiers.queryBoth(context, entity,
                    SourceComponent.KEY, EffectCreator.LOG, QueryFilters(20)
                ) ?: return null
                // Without a new image the source image is loaded again
                val request = if (action.uri != null) {
                    fileSource.load(ImageData::class, action.uri, null)
                } else {
                    fileSource.load(ImageData::class, source.uri, null)
                }
                val handle = request.handle
                val metadata = request.metadata.await()
                val content = request.content.await()
                // Only the first component of the loaded asset is used.
                val (file) = LoadedAsset(handle, metadata, content)
                // Swapping the input and running the pipeline again applies the existing filter
                // and crop to the new image.
                val pipeline = sourceEffect.edit()
                pipeline.input = file
                val result = pipeline.run(context)
                val mat = photoMat.copy(texture = result.output)
                assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                // Adding the components again replaces the entity's effect and material handle.
                context.commands().entity(entity).addComponents(result, materialHandle)
                retainOutput = retainOutput?.let { ConfigUpdates.apply(it, ActionConfigUpdater(action, 2)) }
            }
            is BoundsUpdate -> when (action) {
                is FrameUpdate -> {
                    val (cropEffect, _) = ClickableModifiers.queryBoth(context, entity,
                        EffectCreator.LOG, CropEditComponent, QueryFilters(20)
                    ) ?: return null
                    var result = cropEffect
                    val frame = action.frame
                    val data = cropEffect.dataFor(CropTag)
                    // Without crop data the pipeline is not run again, and the existing output is
                    // reused.
                    if (data != null) {
                        val updated = (data as CropData).copy(frame = frame)
                        val pipeline = cropEffect.edit()
                        pipeline.put(CropTag, updated)
                        result = pipeline.run(context)
                    }
                    val mat = photoMat.copy(texture = result.output)
                    assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                    context.commands().entity(entity).addComponents(result, materialHandle)
                    // The material and components have already been updated when this returns
                    // null.
                    val crop = result.dataFor(CropTag) as CropData? ?: return null
                    retainOutput = retainOutput?.let { ConfigUpdates.apply(it, CropConfigUpdater(crop, 0)) }
                }
                is ShapeUpdate -> {
                    val (cropEffect, _) = ClickableModifiers.queryBoth(context, entity,
                        EffectCreator.LOG, CropEditComponent, QueryFilters(20)
                    ) ?: return null
                    val data = cropEffect.dataFor(CropTag) as CropData? ?: return null
                    val updated = data.copy(maskingType = action.shape)
                    val pipeline = cropEffect.edit()
                    pipeline.put(CropTag, updated)
                    val result = pipeline.run(context)
                    context.commands().entity(entity).addComponents(result)
                    // The config is built from the updated crop data, not from the pipeline
                    // result.
                    retainOutput = retainOutput?.let { ConfigUpdates.apply(it, CropConfigUpdater(updated, 1)) }
                }
                is CropModeUpdate -> {
                    val commander = context.commands().entity(entity)
                    if (action.enabled) {
                        commander.addComponents(CropEditComponent)
                        val cropEffect = ClickableModifiers.queryTwo(context, entity,
                            EffectCreator.LOG, SingleQueryFilters(14)
                        )?.value ?: return null
                        val data = cropEffect.dataFor(CropTag) as CropData?
                        if (data != null) {
                            // While editing, the entity uses the mesh held in the crop data.
                            // Leaving crop mode puts the crop output mesh back.
                            commander.addComponents(MeshHandle(data.data))
                            val pipeline = cropEffect.edit()
                            // applied is false for as long as crop editing lasts and is set back
                            // to true on exit.
                            pipeline.put(CropTag, data.copy(applied = false))
                            val result = pipeline.run(context)
                            val mat = photoMat.copy(texture = result.output)
                            assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                            val current = ClickableModifiers.queryOne(context, entity, TransformComponent.KEY)
                                ?.value ?: return null
                            // While editing, the crop transform is applied on top of the layer's own one
                            val combined = AffineTransform()
                            combined.multiply(current.matrix(), combined)
                            combined.multiply(data.transform.matrix(), combined)
                            val editTransform = TransformComponent(combined)
                            // The transform in place before editing is stored so that leaving crop
                            // mode can restore it.
                            commander.addComponents(materialHandle, result, editTransform, SavedTransformComponent(current))
                        }
                    } else {
                        commander.removeComponent(CropEditComponent)
                        // The saved transform is needed. Without it, the crop edit marker removal
                        // stays queued and null is returned.
                        val (cropEffect, savedTransform) = ClickableModifiers.queryBoth(context, entity,
                            EffectCreator.LOG, SavedTransformComponent.KEY, QueryFilters(20)
                        ) ?: return null
                        // Restores the transform saved when crop editing began
                        val restored = savedTransform.transform
                        val data = cropEffect.dataFor(CropTag) as CropData? ?: return null
                        val output = cropEffect.primaryData() as CropOutput? ?: return null
                        commander.addComponents(MeshHandle(output.meshHandle))
                        val pipeline = cropEffect.edit()
                        pipeline.put(CropTag, data.copy(applied = true))
                        val result = pipeline.run(context)
                        val mat = photoMat.copy(texture = result.output)
                        assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                        commander.addComponents(materialHandle, result, restored)
                        // The saved transform is removed once it has been restored, so the next
                        // edit session stores a fresh one.
                        commander.removeComponent(SavedTransformComponent.KEY)
                    }
                }
            }
            is FilterUpdate -> {
                val filterEffect = ClickableModifiers.queryTwo(context, entity,
                    EffectCreator.LOG, SingleQueryFilters(14)
                )?.value ?: return null
                // The existing layer id is kept. It becomes an empty string only when no filter
                // settings exist.
                val current = filterEffect.dataFor(FilterTag) as FilterSettings?
                val pipeline = filterEffect.edit()
                pipeline.put(FilterTag, FilterSettings(
                    action.filter?.filter,
                    action.filter?.intensity ?: 1.0f,
                    current?.layerId ?: ""
                ))
                val result = pipeline.run(context)
                val mat = photoMat.copy(texture = result.output)
                assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                val commander = context.commands().entity(entity)
                commander.addComponents(result)
                commander.addComponents(materialHandle)
                retainOutput = retainOutput?.let { ConfigUpdates.apply(it, ActionConfigUpdater(action, 3)) }
            }
            is BorderUpdate -> {
                val mat = photoMat.copy(border = action.border)
                assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                retainOutput = retainOutput?.let { ConfigUpdates.apply(it, ActionConfigUpdater(action, 4)) }
            }
        }
        // The updated config is written back to the marker only when one was found.
        if (retainOutput != null) {
            val commander = context.commands().entity(entity)
            commander.addComponents(MarkerComponent(retainOutput))
        }
        return retainOutput
    }
}
