/*
 * Applies a photo-layer edit to an entity. The renderEntity part attaches a decoration component
 * (if configured), the source component with its tag and a spawn callback. applyAction resolves
 * the id source and asset store, finds the entity's material and its PhotoMaterial, and branches
 * on the action type. Each branch writes a changed copy of the material back under the same key,
 * reruns an effect pipeline when the texture changes, and updates the saved LoaderConfig. That
 * config is re-attached as a MarkerComponent and returned.
 */
package app.media3

// EditRenderer's applyAction (an edit of a photo layer: adjust, opacity, background, crop, filter, border) and
// renderEntity's decoration, SourceComponent and spawn-hook lines. Not built: they wait on names no file defines
// (IdSource, ImageData, LoadedAsset, ConfigUpdates, CropEditComponent, EntityHooks, ...).
    // renderEntity:
        config?.state?.decoration?.let { decoration ->
            val rendererKey = DecorationRenderer.KEY
            // A missing resource throws an IllegalStateException whose message names the key's
            // type; it does not return null.
            val renderer = (context.resource(rendererKey)
                ?: throw IllegalStateException(Messages.withType(rendererKey.type as Class<*>, "No such resource: "))) as DecorationRenderer
            entity.addComponents(renderer.createComponent(decoration))
        }
        /**
         * Tags the entity as a photo layer and records the source URI next to the texture handle,
         * so later edits can reload the source image.
         */
        entity.addComponents(SourceComponent(format.sourceUri, textureHandle), PhotoLayerTag)
        EntityHooks.register(entity, LayerSpawnCallback(config, context, format, modifiedMesh, retainId, layers, 1))

    /** Applies an edit action to the entity and returns its updated saved config */
    suspend fun applyAction(
        context: SessionContext,
        entity: EntityId,
        action: EditAction
    ): LoaderConfig? {
        // Missing resources throw, while missing components further down make applyAction return
        // null.
        val sourceKey = IdSource.DEFAULT_SOURCE
        val fileSource = (context.resource(sourceKey)
            ?: throw IllegalStateException(Messages.withType(sourceKey.type as Class<*>, "No such resource: "))) as IdSource
        val assetsKey = AssetStore.logger
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException(Messages.withType(assetsKey.type as Class<*>, "No such resource: "))) as AssetStore
        // Only the material handle is used, but the mesh handle must also be present. If either is
        // absent, the method returns null before anything is written.
        val (materialHandle, _) = ClickableModifiers.queryBoth(context, entity,
            MaterialHandle.logger, MeshHandle.LOG, QueryFilters(20)
        ) ?: return null
        // The same key is rebuilt for every putItem below, so each edit replaces the stored
        // material in place. Any other material type returns null.
        val photoMat = assets.findItem(HandleUtils.keyOf(materialHandle.identifier)) as? PhotoMaterial ?: return null
        // If the entity has no MarkerComponent, this stays null. The material edits still go
        // through, but no marker is written and null is returned.
        var retainOutput: LoaderConfig? =
            ClickableModifiers.queryTwo(context, entity, MarkerComponent.KEY, SingleQueryFilters(14))
                ?.let { it.value.config }
        when (action) {
            is AdjustUpdate -> {
                val adjusts = photoMat.adjusts
                // Each AdjustType changes exactly one field. For example, CONTRAST with value 0.5
                // gives a copy with contrast 0.5 and the other adjusts unchanged.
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
                assets.putItem(HandleUtils.keyOf(materialHandle.identifier),
                    copy)
                // The second argument of ActionConfigUpdater differs per branch: 0 for adjust, 1
                // for opacity, 2 for background, 3 for filter and 4 for border.
                retainOutput = retainOutput?.let { ConfigUpdates.apply(it, ActionConfigUpdater(action, 0)) }
            }
            is OpacityUpdate -> {
                val mat = photoMat.copy(opacity = action.value)
                assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                retainOutput = retainOutput?.let { ConfigUpdates.apply(it, ActionConfigUpdater(action, 1)) }
            }
            is BackgroundUpdate -> {
                // This lookup happens before any load or write, so an entity without a source
                // component or effect is left untouched.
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
                // These calls suspend until the metadata and then the content have arrived.
                val metadata = request.metadata.await()
                val content = request.content.await()
                // Only the first component of the loaded asset becomes the pipeline's new input.
                val (file) = LoadedAsset(handle, metadata, content)
                val pipeline = sourceEffect.edit()
                pipeline.input = file
                // Running the edited pipeline produces a new effect result. Its output becomes the
                // texture, and the result replaces the entity's effect component.
                val result = pipeline.run(context)
                val mat = photoMat.copy(texture = result.output)
                assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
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
                    // Without crop data the pipeline is not rerun. The existing effect's output is
                    // reused and then re-read for its crop data.
                    if (data != null) {
                        val updated = (data as CropData).copy(frame = frame)
                        val pipeline = cropEffect.edit()
                        pipeline.put(CropTag, updated)
                        result = pipeline.run(context)
                    }
                    val mat = photoMat.copy(texture = result.output)
                    assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                    context.commands().entity(entity).addComponents(result, materialHandle)
                    // Returning here comes after the texture and components were already written,
                    // so only the marker update is skipped.
                    val crop = result.dataFor(CropTag) as CropData? ?: return null
                    retainOutput = retainOutput?.let { ConfigUpdates.apply(it, CropConfigUpdater(crop, 0)) }
                }
                is ShapeUpdate -> {
                    val (cropEffect, _) = ClickableModifiers.queryBoth(context, entity,
                        EffectCreator.LOG, CropEditComponent, QueryFilters(20)
                    ) ?: return null
                    // A shape change needs existing crop data. It only swaps maskingType, reruns
                    // the pipeline and replaces the effect component; the material's texture is
                    // not touched.
                    val data = cropEffect.dataFor(CropTag) as CropData? ?: return null
                    val updated = data.copy(maskingType = action.shape)
                    val pipeline = cropEffect.edit()
                    pipeline.put(CropTag, updated)
                    val result = pipeline.run(context)
                    context.commands().entity(entity).addComponents(result)
                    // The saved config takes the crop data as sent to the pipeline, not as read
                    // back from the result.
                    retainOutput = retainOutput?.let { ConfigUpdates.apply(it, CropConfigUpdater(updated, 1)) }
                }
                is CropModeUpdate -> {
                    val commander = context.commands().entity(entity)
                    if (action.enabled) {
                        // The crop-edit marker is added before the effect is queried, so it stays
                        // on the entity even if a later lookup returns null.
                        commander.addComponents(CropEditComponent)
                        val cropEffect = ClickableModifiers.queryTwo(context, entity,
                            EffectCreator.LOG, SingleQueryFilters(14)
                        )?.value ?: return null
                        val data = cropEffect.dataFor(CropTag) as CropData?
                        if (data != null) {
                            commander.addComponents(MeshHandle(data.data))
                            val pipeline = cropEffect.edit()
                            // While editing, the crop is marked not applied, so the rerun output
                            // shows the uncropped image.
                            pipeline.put(CropTag, data.copy(applied = false))
                            val result = pipeline.run(context)
                            val mat = photoMat.copy(texture = result.output)
                            assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                            // A missing transform returns null after the material has already been
                            // stored.
                            val current = ClickableModifiers.queryOne(context, entity, TransformComponent.KEY)
                                ?.value ?: return null
                            // While editing, the crop transform is applied on top of the layer's own one
                            val combined = AffineTransform()
                            // The layer's transform is multiplied in first and the crop's
                            // transform second.
                            combined.multiply(current.matrix(), combined)
                            combined.multiply(data.transform.matrix(), combined)
                            val editTransform = TransformComponent(combined)
                            // SavedTransformComponent keeps the pre-edit transform so that leaving
                            // crop mode can restore it.
                            commander.addComponents(materialHandle, result, editTransform, SavedTransformComponent(current))
                        }
                    } else {
                        // The crop-edit marker is removed before the queries, so it is gone even
                        // if the method returns null below.
                        commander.removeComponent(CropEditComponent)
                        val (cropEffect, savedTransform) = ClickableModifiers.queryBoth(context, entity,
                            EffectCreator.LOG, SavedTransformComponent.KEY, QueryFilters(20)
                        ) ?: return null
                        // Restores the transform saved when crop editing began
                        val restored = savedTransform.transform
                        val data = cropEffect.dataFor(CropTag) as CropData? ?: return null
                        // The crop output supplies the mesh handle that replaces the one added
                        // when editing began.
                        val output = cropEffect.primaryData() as CropOutput? ?: return null
                        commander.addComponents(MeshHandle(output.meshHandle))
                        val pipeline = cropEffect.edit()
                        pipeline.put(CropTag, data.copy(applied = true))
                        val result = pipeline.run(context)
                        val mat = photoMat.copy(texture = result.output)
                        assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                        commander.addComponents(materialHandle, result, restored)
                        // The saved transform is dropped once restored, so the next time crop
                        // editing begins it stores a fresh one.
                        commander.removeComponent(SavedTransformComponent.KEY)
                    }
                }
            }
            is FilterUpdate -> {
                val filterEffect = ClickableModifiers.queryTwo(context, entity,
                    EffectCreator.LOG, SingleQueryFilters(14)
                )?.value ?: return null
                val current = filterEffect.dataFor(FilterTag) as FilterSettings?
                val pipeline = filterEffect.edit()
                // A null filter in the action clears the filter. The intensity falls back to 1.0f,
                // and the previous settings' layerId is kept.
                pipeline.put(FilterTag, FilterSettings(
                    action.filter?.filter,
                    action.filter?.intensity ?: 1.0f,
                    current?.layerId ?: ""
                ))
                val result = pipeline.run(context)
                val mat = photoMat.copy(texture = result.output)
                assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                val commander = context.commands().entity(entity)
                // The result and the material handle are added in separate calls on the same
                // entity commander.
                commander.addComponents(result)
                commander.addComponents(materialHandle)
                retainOutput = retainOutput?.let { ConfigUpdates.apply(it, ActionConfigUpdater(action, 3)) }
            }
            is BorderUpdate -> {
                // A border change only rewrites the material; no effect pipeline is rerun.
                val mat = photoMat.copy(border = action.border)
                assets.putItem(HandleUtils.keyOf(materialHandle.identifier), mat)
                retainOutput = retainOutput?.let { ConfigUpdates.apply(it, ActionConfigUpdater(action, 4)) }
            }
        }
        // The marker is re-added only when a saved config was found at the start, so it mirrors
        // the updated config.
        if (retainOutput != null) {
            val commander = context.commands().entity(entity)
            commander.addComponents(MarkerComponent(retainOutput))
        }
        // Returns the updated config, or null when the entity had no saved config.
        return retainOutput
    }
