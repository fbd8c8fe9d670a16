package app.pipeline3

// DocumentSync's lines that wait (verbatim): applyEdit (applyStyleChange), the shape style changes on a shape
// entity (StyleChange: StrokeChanged/FillChanged/StrokeWidthChanged/OpacityChanged, this version's ShapeStyler
// kinds over app.pipeline3.ShapeSource; ShapeImageStore, getMesh/replaceMesh, queryOne/queryPair held nowhere;
// no built file calls it), and renderEntity's animation component (TimelineAnimationBuilder.build is held nowhere).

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

                val existingAnimation = layer?.content?.animation
                if (existingAnimation != null) {
                    val animationBuilder = context.getResource(TimelineAnimationBuilder.KEY) as TimelineAnimationBuilder?
                        ?: throw IllegalStateException("No such resource: ${TimelineAnimationBuilder.KEY.type}")
                    builder.insert(animationBuilder.build(existingAnimation))
                }
