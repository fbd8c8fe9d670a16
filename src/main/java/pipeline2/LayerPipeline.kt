/*
 * Creates, edits and removes layer entities, using resources the EffectContext supplies: slots,
 * mesh store, asset store, asset loader, viewport and anchors. buildLayer loads a clip's frame,
 * fits a mesh to the viewport, runs a pipeline of video, filter and mask stages, and registers
 * RenderParams as the entity's material. applyEdit later changes that material, or rebuilds and
 * reruns the pipeline, or swaps components, and then stores the updated Layer in LayerComponent.
 * removeLayer hands back the material, pipeline, mesh and slot that buildLayer claimed. The
 * material handle and the PipelineComponent are shared state: after a pipeline rerun the code
 * points the material's input at the new output.
 */
package pipeline2

import adjust.Adjustments
import anchoring.AnchorRegistry
import audioload.AudioRequest
import common.releaseHandle
import common.updateClip
import components.LayerIdentifier
import app.markers.MovableMarkerComponent
import app.markers.RenderLayersComponent
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import components.SelectionComponent
import components.VisibleMarker
import editing.EntityContext
import edits.AdjustmentEdit
import edits.BlendModeEdit
import edits.ClipEdit
import app.edit.state.EditOperation
import edits.FilterEdit
import edits.MaskEdit
import edits.MaskEditingEdit
import edits.MaskShapeEdit
import edits.MaskStyleEdit
import edits.OpacityEdit
import edits.TrimEdit
import engine.EngineConfig
import app.ecs.EntityId
import exporting.isExporting
import fitting.fitMesh
import geometry.boundsOf
import handlekit.asInput
import handlekit.key
import images.ImageAsset
import layerdata.LayerComponent
import lenses.Lens
import loading.AssetLoader
import app.asset.LoadHandles
import maskediting.MaskEditingMarker
import masktransform.SavedTransform
import materials.AssetComponent
import materials.AssetStore
import math.Matrix
import math.Vector2
import media.MediaType
import app.media13.VideoClip
import mesh.AutoSizing
import mesh.FixedSizing
import mesh.MeshComponent
import app.mesh.MeshImageConfig
import mesh.MeshSpec
import app.mesh.MeshStore
import app.mesh.Presets
import meshflags.meshFlags
import model.Adjustment
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.datatypes.Modifiers
import model.Size
import app.datatypes.Transform
import optics.andThen
import params.RenderParams
import app.analytics.tasks.DispatchHost
import app.analytics.tasks.Flow2
import playback.PlaybackTracker
import playstate.PlaybackState
import queries.find
import queries.query
import rendering.RenderComponent
import resources.ResourceKey
import results.defaultMaskStyle
import shapes.MaskShape
import sizing.sizeOf
import slots.LayerSlot
import slots.LayerSlots
import slots.Viewport
import slots.zIndexOf
import sound.AudioAsset
import sources.AudioComponent
import sources.SourceComponent
import sources.SourceMarker
import app.render8.CropData
import app.render8.Effects
import stages.MaskData
import stages.MaskResult
import stages.MaskTag
import stages.PipelineComponent
import stages.Stage
import stages.StageFactories
import stages.VideoStage
import stages.VideoStageData
import strings.HashUtils
import timing.FrameClock
import timing.TimedComponent
import traits.ExportableTrait
import traits.SelectableTrait
import transformkit.scaled
import transformkit.toComponent
import transformkit.toTransform
import transform.TransformComponent
import video.ImageLoadOptions
import app.video.VideoImageMetadata
import app.coroutines.EffectContext
import java.util.BitSet
import java.util.UUID
import kotlin.time.Duration

/**
 * Builds layer entities from media clips, applies edit operations to them and removes them again.
 */
object LayerPipeline {

    /**
     * Looks up a resource by its key, failing when the context does not provide it.
     */
    private inline fun <reified T> EffectContext.requireResource(key: ResourceKey): T =
        (getResource(key)
            ?: throw IllegalStateException(HashUtils.describe(key.type as Class<*>, "No such resource: "))) as T

    /**
     * Releases the material, mesh, pipeline and slot of a layer entity and destroys the entity.
     *
     * @return The identifier of the removed layer, or null when the entity is not a complete layer
     */
    fun EffectContext.removeLayer(entity: EntityId): UUID? {
        val slots = requireResource<LayerSlots>(LayerSlots)
        val meshes = requireResource<MeshStore>(MeshStore)
        val assets = requireResource<AssetStore>(AssetStore)
        // The entity must carry all four components; if any is missing it returns null before
        // releasing anything, so a half-built entity is left untouched.
        val found = query(entity, AssetComponent, MeshComponent, LayerSlot, PipelineComponent) ?: return null
        val material = found.first as AssetComponent
        val mesh = found.second as MeshComponent
        val slot = found.third as LayerSlot
        val pipeline = found.fourth as PipelineComponent
        // Resources go back to their stores before the entity is destroyed, while its components
        // are still readable; the pipeline's release takes this context.
        releaseHandle(assets, material.handle)
        pipeline.release(this)
        releaseHandle(meshes, mesh.handle)
        // Frees the slot position so that a later allocate or claim can reuse it.
        slots.release(slot.position)
        entities().edit(entity).destroy()
        // The slot id is the layer's UUID, read from the component captured before the entity was
        // destroyed.
        return slot.id
    }

    /**
     * Builds a layer entity from a media clip.
     *
     * @param clip The clip whose image is loaded and rendered
     * @param transform Initial transform of the layer
     * @param size Fixed size of the mesh; when null the mesh sizes itself
     * @param layer Previous state of the layer, reusing its slot, anchor and modifiers
     * @param playAudio Whether the clip's audio plays at the clip's volume or muted
     * @param selection Selection bits attached to the entity, if any
     * @return The new entity and its layer, or null when the clip could not be loaded as a video frame
     */
    suspend fun buildLayer(
        context: EffectContext,
        clip: VideoClip,
        transform: Transform = Transform(),
        size: Size? = null,
        layer: Layer? = null,
        playAudio: Boolean = true,
        selection: BitSet?,
    ): Pair<EntityId, Layer>? {
        // All four resources are required up front; a missing one throws IllegalStateException
        // before any entity is created.
        val slots = context.requireResource<LayerSlots>(LayerSlots)
        val loader = context.requireResource<AssetLoader>(AssetLoader)
        val meshes = context.requireResource<MeshStore>(MeshStore)
        val assets = context.requireResource<AssetStore>(AssetStore)
        // The builder collects components and becomes a live entity only at commit; the early
        // returns below call destroy on it instead.
        val builder = context.entities().create()
        // A new layer is visible by default; a restored layer keeps its own visibility flag.
        if (layer == null || layer.item.modifiers.visible) {
            builder.add(VisibleMarker)
        }

        val standard = Presets.standard
        // Without a size the mesh uses AutoSizing and the standard preset; with a size it is fixed
        // to that width and height, and a clip that has a mask gets the masked preset.
        val mesh = if (size == null) {
            MeshSpec(standard, meshFlags(2, true), AutoSizing(null), MeshImageConfig())
        } else {
            val mask = clip.mask
            val height = size.height
            val width = size.width
            if (mask != null) {
                MeshSpec(Presets.masked, meshFlags(2, true), FixedSizing(width, height))
            } else {
                MeshSpec(standard, meshFlags(2, true), FixedSizing(width, height))
            }
        }

        val slot = if (layer != null) {
            // The previous z-index goes into the high 32 bits of the requested position.
            val position = ((layer.zIndex.toLong() and 0xffffffffL) shl 32) or (0L and 0xffffffffL)
            // Tries to take back the previous position under the layer's id; when claim returns
            // null a fresh slot is allocated, so the z-index may change.
            slots.claim(position, layer.id) ?: slots.allocate()
        } else {
            slots.allocate()
        }
        // The z-index comes from the position actually granted, not from the one requested.
        val zIndex = zIndexOf(slot.position)
        builder.add(LayerIdentifier(slot.id))

        val exporting = isExporting(context)
        // Loading starts at the trim start, or at zero for an untrimmed clip, and the exporting
        // flag is passed on to the loader.
        val startTime = clip.range?.start ?: Duration.ZERO
        val request = loader.loadAsync(ImageAsset::class, clip.uri, ImageLoadOptions(startTime, exporting))
        val sourceHandle = request.handle
        // Metadata and asset are awaited in that order, suspending the caller until both finish.
        val metadata = request.metadata.await()
        val asset = request.asset.await()

        // Three checks follow: the metadata must be an image, its source must be video metadata,
        // and the frame must load. Failing any one discards the builder and returns null.
        val image = metadata.valueOrNull() as ImageAsset?
        if (image == null) {
            builder.destroy()
            return null
        }
        val video = image.source as? VideoImageMetadata
        if (video == null) {
            builder.destroy()
            return null
        }
        val dimensions = video.dimensions
        val naturalSize = sizeOf(dimensions)
        val viewport = context.requireResource<Viewport>(Viewport)
        // Fits the mesh spec to the clip's natural size within the viewport; the rotation supplies
        // the geometry and the scale goes into the transform.
        val (rotation, scale) = fitMesh(mesh, naturalSize, viewport.size)
        val geometry = rotation.geometry()
        val meshHandle = meshes.register(geometry)
        // The scale is applied on top of the caller's transform, so the item transform stored
        // below includes it.
        val transformComponent = scaled(TransformComponent(transform.matrix), scale)
        val frame = asset.valueOrNull() as ImageAsset?
        if (frame == null) {
            builder.destroy()
            return null
        }

        val input = sourceHandle.asInput()
        val videoInfo = videoInfoOf(dimensions)
        val filter = clip.filter
        val mask = clip.mask
        val maskShape = mask?.shape
        // Without a mask the stage gets a default TransformComponent, the Square shape, a style
        // from defaultMaskStyle and masked set to false. The mask stage is therefore always
        // present, and only its flag turns masking on.
        val maskTransform = mask?.transform?.let { toComponent(it) } ?: TransformComponent()
        val maskStyle = mask?.style ?: defaultMaskStyle(rotation)
        val masked = mask != null
        // Each stage's data carries the slot id as a string.
        val id = slot.id.toString()
        val stages = buildList {
            // Exported frames are loaded as still images, so only live playback gets a video stage.
            if (!exporting) {
                add(Stage(VideoStage.FACTORY, VideoStageData(videoInfo, video.format, id), VideoStage.TAG, null))
            }
            // The filter stage is keyed by CropData and the mask stage by MaskTag; applyEdit finds
            // their data through these keys. With no filter the type is null and the intensity is
            // 1.0.
            add(Stage(StageFactories.FILTER, Effects(filter?.type, filter?.intensity ?: 1.0F, id), CropData, null))
            add(
                Stage(
                    StageFactories.MASK,
                    MaskData(maskShape ?: MaskShape.Square, meshHandle, maskStyle, Vector2(0), maskTransform, masked, id),
                    MaskTag,
                    null,
                )
            )
        }
        // Running the flow yields the PipelineComponent stored on the entity; its output becomes
        // the material's input, and its mask result may replace the mesh.
        val pipeline = Flow2(input, stages.toMutableList()).run(context)

        // Audio is loaded only for live playback; with playAudio false it still loads, but at
        // volume 0.
        val audio = if (!exporting) {
            loader.load(AudioAsset::class, clip.uri, AudioRequest(frame, if (playAudio) clip.volume else 0.0F))
        } else {
            null
        }

        // Adjustments absent from the clip's map default to 0.0.
        val brightness = clip.adjustments[Adjustment.BRIGHTNESS] ?: 0.0F
        val contrast = clip.adjustments[Adjustment.CONTRAST] ?: 0.0F
        val saturation = clip.adjustments[Adjustment.SATURATION] ?: 0.0F
        val exposure = clip.adjustments[Adjustment.EXPOSURE] ?: 0.0F
        val warmth = clip.adjustments[Adjustment.WARMTH] ?: 0.0F
        val shadows = clip.adjustments[Adjustment.SHADOWS] ?: 0.0F
        val sharpness = clip.adjustments[Adjustment.SHARPNESS] ?: 0.0F
        val vignette = clip.adjustments[Adjustment.VIGNETTE] ?: 0.0F
        // The arguments are positional, so they must follow the Adjustments constructor's order,
        // which differs from the order in which the values were read above.
        val adjustments = Adjustments(brightness, contrast, saturation, exposure, sharpness, warmth, vignette, shadows)
        // The RenderParams become the material; applyEdit later reads it back through the handle
        // and replaces it with modified copies.
        val material = assets.register(
            RenderParams(pipeline.output, adjustments, clip.blendMode, clip.offset, clip.opacity)
        )

        // When the mask stage produced a mesh, that mesh is rendered instead of the fitted base
        // mesh.
        val renderMesh = (pipeline.maskResult() as MaskResult?)?.mesh ?: meshHandle
        val render = RenderComponent(renderMesh, material, transformComponent, EngineConfig.debug)
        builder.add(
            render,
            pipeline,
            SourceMarker,
            SourceComponent(clip.uri, sourceHandle),
            RenderLayersComponent,
            SelectableTrait,
            ExportableTrait,
        )
        if (audio != null) {
            // An untrimmed clip plays its audio over the clip's whole duration.
            val range = clip.range ?: (Duration.ZERO..clip.duration)
            val tracker = PlaybackTracker(range)
            // The audio follows the frame clock through the TimedComponent.
            builder.add(AudioComponent(audio, tracker), TimedComponent(FrameClock, AudioFollower()))
        }
        if (selection != null) {
            builder.add(SelectionComponent(selection))
        }
        // Only a restored layer can carry an anchor, and the anchor registry is required only in
        // that case.
        layer?.item?.anchor?.let { anchor ->
            val anchors = context.requireResource<AnchorRegistry>(AnchorRegistry)
            builder.add(anchors.componentFor(anchor))
        }
        builder.add(MovableMarkerComponent, RotatableMarkerComponent, ScalableMarkerComponent)

        val itemTransform = toTransform(transformComponent)
        // The item size is the width and height of the geometry's bounds; for example, left -1 and
        // right 1 give a width of 2.
        val bounds = boundsOf(geometry)
        val halfWidth = (bounds.right - bounds.left) / 2.0F
        val halfHeight = (bounds.bottom - bounds.top) / 2.0F
        val itemSize = Size(halfWidth * 2, halfHeight * 2)
        val anchor = layer?.item?.anchor
        // A new layer's modifiers are Modifiers(true); a restored layer keeps its own modifiers,
        // along with its anchor.
        val modifiers = layer?.item?.modifiers ?: Modifiers(true)
        val item = MediaItem(itemTransform, itemSize, clip, anchor, modifiers)
        val newLayer = Layer(slot.id, item, zIndex)
        // The new Layer uses the slot id as its id and the z-index granted above.
        builder.add(LayerComponent(newLayer))
        builder.add(slot)
        // LayerIdentifier is taken off again before commit; the committed entity carries the slot
        // and LayerComponent instead.
        builder.remove(LayerIdentifier)
        val entity = builder.commit()
        return Pair(entity, newLayer)
    }

    /**
     * Applies an edit operation to a layer entity.
     *
     * @return The updated layer, or null when the entity has no layer or the edit could not be applied
     */
    suspend fun applyEdit(
        context: EntityContext,
        entity: EntityId,
        edit: EditOperation,
    ): Layer? {
        val assets = context.requireResource<AssetStore>(AssetStore)
        val loader = context.requireResource<AssetLoader>(AssetLoader)
        // An entity without a material, or whose material is not RenderParams, returns null with
        // nothing changed.
        val material = context.query(entity, AssetComponent)?.first as AssetComponent? ?: return null
        val materialHandle = material.handle
        val params = assets.lookup(materialHandle.key()) as? RenderParams ?: return null
        // The layer may be missing. Edits then still reach the material and pipeline, but the
        // result is null and no LayerComponent is written.
        val layer = (context.query(entity, LayerComponent)?.first as LayerComponent?)?.layer

        val updated: Layer? = when (edit) {
            is AdjustmentEdit -> {
                val current = params.adjustments
                // The when must cover every Adjustment value, so adding a new value requires a
                // branch here.
                val adjustments = when (edit.adjustment) {
                    Adjustment.CONTRAST -> current.copy(contrast = edit.value)
                    Adjustment.BRIGHTNESS -> current.copy(brightness = edit.value)
                    Adjustment.SATURATION -> current.copy(saturation = edit.value)
                    Adjustment.EXPOSURE -> current.copy(exposure = edit.value)
                    Adjustment.SHADOWS -> current.copy(shadows = edit.value)
                    Adjustment.SHARPNESS -> current.copy(sharpness = edit.value)
                    Adjustment.WARMTH -> current.copy(warmth = edit.value)
                    Adjustment.VIGNETTE -> current.copy(vignette = edit.value)
                }
                // The material gets a copy with one adjustment changed; the other adjustments keep
                // their values.
                assets.update(materialHandle.key(), params.copy(adjustments = adjustments))
                layer?.let {
                    // Adding the pair to the map replaces any earlier value for the same
                    // adjustment; for example, CONTRAST 0.2 followed by 0.5 leaves 0.5.
                    updateClip(it) { clip -> clip.copy(adjustments = clip.adjustments + (edit.adjustment to edit.value)) }
                }
            }

            is BlendModeEdit -> {
                assets.update(materialHandle.key(), params.copy(blendMode = edit.blendMode))
                layer?.let { updateClip(it) { clip -> clip.copy(blendMode = edit.blendMode) } }
            }

            is MaskEdit -> {
                val world = context.world
                when (edit) {
                    is MaskStyleEdit -> {
                        // Style and shape edits need MaskEditingMarker, so they return null unless
                        // editing mode was entered first through MaskEditingEdit.
                        val found = context.query(entity, PipelineComponent, MaskEditingMarker) ?: return null
                        val pipeline = found.first as PipelineComponent
                        var result = pipeline
                        val current = pipeline.dataFor(MaskTag)
                        // Without mask data the old pipeline is kept, but the material and
                        // components are still written back.
                        if (current != null) {
                            val data = (current as MaskData).copy(style = edit.style)
                            // Rebuild, set and run is how one stage is changed: the rebuilt flow
                            // gets the stage's new data, and running it yields a new
                            // PipelineComponent.
                            val flow = pipeline.rebuild()
                            flow.set(MaskTag, data)
                            result = flow.run(context)
                        }
                        // The material's input is pointed at the new output, and both components
                        // are re-added so the entity holds the new pipeline.
                        assets.update(material.handle.key(), params.copy(input = result.output))
                        context.entities().edit(entity).add(result, material)
                        val mask = result.dataFor(MaskTag) as MaskData? ?: return null
                        layer?.let {
                            // Only a mask already on the clip is updated; a clip without a mask
                            // keeps it null.
                            updateClip(it) { clip -> clip.copy(mask = clip.mask?.copy(style = mask.style)) }
                        }
                    }

                    is MaskShapeEdit -> {
                        val found = context.query(entity, PipelineComponent, MaskEditingMarker) ?: return null
                        val pipeline = found.first as PipelineComponent
                        val current = pipeline.dataFor(MaskTag) as MaskData? ?: return null
                        val data = current.copy(shape = edit.shape)
                        val flow = pipeline.rebuild()
                        flow.set(MaskTag, data)
                        val result = flow.run(context)
                        context.entities().edit(entity).add(result)
                        layer?.let {
                            // The clip takes its new shape from the data that was passed to the
                            // mask stage.
                            updateClip(it) { clip -> clip.copy(mask = clip.mask?.copy(shape = data.shape)) }
                        }
                    }

                    is MaskEditingEdit -> {
                        val editor = world.entities().edit(entity)
                        // Entering editing switches to the base mesh stored in the mask data and
                        // turns masking off. It also replaces the layer's transform with one that
                        // combines it with the mask's transform, keeping the old transform in
                        // SavedTransform.
                        if (edit.editing) {
                            // While the mask is being edited it is shown unmasked with the mask's own transform.
                            editor.add(MaskEditingMarker)
                            val pipeline = context.query(entity, PipelineComponent)?.first as PipelineComponent?
                                ?: return null
                            val data = pipeline.dataFor(MaskTag) as MaskData?
                            if (data != null) {
                                editor.add(MeshComponent(data.mesh))
                                val flow = pipeline.rebuild()
                                flow.set(MaskTag, data.copy(masked = false))
                                val result = flow.run(context)
                                assets.update(material.handle.key(), params.copy(input = result.output))
                                val saved = context.find(entity, TransformComponent)?.first as TransformComponent?
                                    ?: return null
                                // Starts from a new Matrix and multiplies in the saved layer
                                // matrix, then the mask's matrix.
                                val matrix = Matrix()
                                matrix.multiply(saved.matrix(), matrix)
                                matrix.multiply(data.transform.matrix(), matrix)
                                editor.add(material, result, TransformComponent(matrix), SavedTransform(saved))
                            }
                        } else {
                            // Leaving editing reverses entry: the masked mesh, masking and the
                            // saved transform come back, and SavedTransform is removed.
                            editor.remove(MaskEditingMarker)
                            val found = context.query(entity, PipelineComponent, SavedTransform) ?: return null
                            val pipeline = found.first as PipelineComponent
                            val savedTransform = (found.second as SavedTransform).transform
                            val data = pipeline.dataFor(MaskTag) as MaskData? ?: return null
                            // The mesh comes from the mask result of the pipeline as it was before
                            // this rerun.
                            val maskResult = pipeline.maskResult() as MaskResult? ?: return null
                            editor.add(MeshComponent(maskResult.mesh))
                            val flow = pipeline.rebuild()
                            flow.set(MaskTag, data.copy(masked = true))
                            val result = flow.run(context)
                            assets.update(material.handle.key(), params.copy(input = result.output))
                            editor.add(material, result, savedTransform)
                            editor.remove(SavedTransform)
                        }
                        // This branch changes only components, so the layer is returned as it was
                        // and written back unchanged.
                        layer
                    }
                }
            }

            is FilterEdit -> {
                val pipeline = context.query(entity, PipelineComponent)?.first as PipelineComponent? ?: return null
                // The current filter data supplies the id, so the new Effects keeps the same id as
                // the data it replaces.
                val effects = pipeline.dataFor(CropData) as Effects? ?: return null
                val flow = pipeline.rebuild()
                val filter = edit.filter
                flow.set(CropData, Effects(filter?.type, filter?.intensity ?: 1.0F, effects.id))
                val result = flow.run(context)
                assets.update(material.handle.key(), params.copy(input = result.output))
                val editor = context.entities().edit(entity)
                editor.add(result)
                editor.add(material)
                layer?.let { updateClip(it) { clip -> clip.copy(filter = edit.filter) } }
            }

            is OpacityEdit -> {
                // Opacity goes straight into the material, so no pipeline rerun is needed.
                assets.update(materialHandle.key(), params.copy(opacity = edit.opacity))
                layer?.let { updateClip(it) { clip -> clip.copy(opacity = edit.opacity) } }
            }

            is TrimEdit -> {
                if (isExporting(context)) {
                    // Exports reload the source frame at the new start time.
                    val found = context.query(entity, SourceComponent, PipelineComponent) ?: return null
                    val source = found.first as SourceComponent
                    val pipeline = found.second as PipelineComponent
                    // The frame is reloaded with exporting set to true at the new start, and the
                    // pipeline's input is swapped for the new handle before the run.
                    val request = loader.loadAsync(ImageAsset::class, source.uri, ImageLoadOptions(edit.range.start, true))
                    val handle = request.handle
                    val metadata = request.metadata.await()
                    val asset = request.asset.await()
                    val handles = LoadHandles(handle, metadata, asset)
                    val flow = pipeline.rebuild()
                    flow.input = handle.asInput()
                    val result = flow.run(context)
                    assets.update(material.handle.key(), params.copy(input = result.output))
                    // SourceComponent is replaced so that it points at the new load handle.
                    context.entities().edit(entity).add(result, material, SourceComponent(source.uri, handles.handle))
                } else {
                    // Without an AudioComponent the trim returns null, and the clip's range is not
                    // updated.
                    val audio = context.query(entity, AudioComponent)?.first as AudioComponent? ?: return null
                    val tracker = PlaybackTracker(edit.range)
                    // The new tracker covers the new range and is seeked to the old tracker's
                    // playback position.
                    tracker.seek((audio.tracker.state as PlaybackState).position)
                    context.world.entities().edit(entity).add(AudioComponent(audio.handle, tracker))
                }
                // The clip's range is updated in both the export and the live path.
                layer?.let { updateClip(it) { clip -> clip.copy(range = edit.range) } }
            }

            is ClipEdit -> {
                if (layer != null) {
                    // The edit's applyTo produces the new clip, which replaces the VideoClip
                    // inside the layer's item.
                    val block: (VideoClip) -> VideoClip = { clip -> edit.applyTo(clip) }
                    val itemLens = Lens(
                        { current: Layer -> current.item },
                        { current: Layer, item: MediaItem -> current.copy(item = item) },
                        1,
                    )
                    // The lenses chain from Layer to item to media, and the prism then focuses
                    // that media as a VideoClip; modify rebuilds each level around the new value.
                    val mediaLens = andThen(
                        itemLens,
                        Lens(
                            { item: MediaItem -> item.media },
                            { item: MediaItem, media: MediaType -> item.copy(media = media) },
                            1,
                        ),
                    )
                    val clipPrism = DispatchHost(
                        18,
                        { media: MediaType -> media as? VideoClip ?: media },
                        { clip: VideoClip -> clip },
                        false,
                    )
                    mediaLens.then(clipPrism).modify(layer) { clip: VideoClip -> block(clip) } as Layer
                } else {
                    // Without a layer there is no clip to edit, so this branch yields null.
                    null
                }
            }
        }

        // Any branch that yields a layer replaces the entity's LayerComponent, so later edits and
        // readers see the new clip.
        if (updated != null) {
            context.entities().edit(entity).add(LayerComponent(updated))
        }
        return updated
    }
}
