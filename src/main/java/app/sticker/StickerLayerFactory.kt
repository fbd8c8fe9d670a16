/*
 * Builds a sticker's gesture-enabled layer entity and tears it down again. createLayer loads the
 * sticker image through the asset server and derives a material and content size from either the
 * still image or the first frame of the decoded animation. It then claims a layer slot, fits a
 * mesh to the viewport, queues the components on the new entity, and returns the entity with its
 * Layer record. removeEntity undoes this: it returns the material and mesh handles to their stores
 * and frees the layer slot before despawning. Both fetch the layer table, mesh store and material
 * store from the EffectContext and throw IllegalStateException when one is absent.
 */
package app.sticker

import android.support.v4.media.session.b_2
import app.asset.SessionManager as AssetServer
import app.asset.LoadState
import app.asset.load
import app.assetstore.releaseHandle
import app.coroutines.EffectContext
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.datatypes.Modifiers
import app.datatypes.Size2
import app.datatypes.Transform
import app.ecs.EntityId
import app.export2.ExportSpec
import app.export2.LayerLevelComponent
import app.export2.LayerTable
import app.export2.Level2
import app.export2.SceneProperties as ViewportResource
import app.gestures.DragGestureComponent
import app.gestures.PinchGestureComponent
import assets.Image as StickerImage
import systems.draberex.LaunchingSystem
import render.filter.MediaLayerComponent as LayerComponent
import app.ids.levelId
import app.layout.fitRectangle as fitMesh
import app.logging.AppLog
import app.markers.MovableMarkerComponent
import app.markers.RenderLayersComponent
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.markers.SelectableMarkerComponent
import app.markers.TransformUpdateComponent
import app.render6.Material
import app.render6.MaterialHandle as MaterialComponent
import app.render6.AssetStore as MaterialStore
import Hm.e_2 as Matrix4
import app.media13.StickerMediaType
import app.mesh.MeshImageConfig
import app.mesh.Presets
import app.mesh.Size as MeshSize
import app.mesh.Rectangle
import app.mesh.MeshHandle as MeshComponent
import app.mesh.MeshStore
import app.query.components
import app.config.ConfigState as RenderConfig
import app.render.material.AnimatedStickerMaterial
import app.render10.MaterialMeshBundle
import app.scope.BitFlags
import app.support.AppHelpers
import app.texture.TextureSourceConfig as AnimatedDecoding
import atlas.StructuredAtlasLayout
import transform.TransformComponent
import app.functional.Some
import java.util.BitSet
import java.util.UUID
import kotlin.reflect.typeOf

class StickerLayerFactory {

    companion object {

        /**
         * Shared instance; the factory has no fields, so callers can reuse it.
         */
        @JvmField
        val instance = StickerLayerFactory()

        /**
         * Releases the mesh, material and layer slot of a sticker entity and despawns it.
         * Returns the layer's UUID, or null when the entity lacks one of those components.
         */
        @JvmStatic
        fun removeEntity(context: EffectContext, entity: EntityId): UUID? {
            // All three resources are fetched before any component is read, so a missing resource
            // throws before anything has been released.
            val layerIds = context.resource(ExportSpec.DEFAULT_TYPE) as LayerTable?
                ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")
            val meshes = context.resource(MeshStore.LOG) as MeshStore?
                ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")
            val materials = context.resource(MaterialStore.KEY) as MaterialStore?
                ?: throw IllegalStateException("No such resource: ${MaterialStore.KEY.type}")
            // If the entity lacks any of the three components, nothing is released or despawned
            // and the method returns null.
            val (material, mesh, layerId) =
                context.components<MaterialComponent, MeshComponent, LayerLevelComponent>(entity, MaterialComponent.logger, MeshComponent.LOG, LayerLevelComponent.LOG)
                    ?: return null
            releaseHandle(materials, material.getHandle())
            releaseHandle(meshes, mesh.getHandle())
            // Frees the entity's slot in the layer table, keyed by its level.
            layerIds.remove(layerId.level)
            context.commands().of(entity).destroy()
            // The identifier comes from the component read above, so it is still available after
            // the destroy command is queued.
            return layerId.identifier
        }

    }

    /**
     * Suspends while the sticker image loads. Returns the new entity paired with its Layer, or
     * null when loading or decoding fails. In that case the queued entity is destroyed first. An
     * existing layer passes on its slot and modifiers, and renderLayers is attached only when
     * non-null.
     */
    suspend fun createLayer(
        context: EffectContext,
        launcher: LaunchingSystem,
        sticker: StickerMediaType,
        transform: Transform,
        size: Size2?,
        layer: Layer?,
        renderLayers: BitSet?
    ): Pair<EntityId, Layer>? {
        val assetServer = context.resource(AssetServer.logger) as AssetServer?
            ?: throw IllegalStateException("No such resource: ${AssetServer.logger.type}")
        // The entity is created before loading, so every failure path below must destroy it before
        // returning.
        val entityCommands = context.commands().create()
        val entity = entityCommands.entity
        // Stays false for still images and takes the decode result for animated ones, so the
        // stored sticker records whether animation was actually found.
        var animated = false
        // Animated stickers pass the decoding config; still ones pass null.
        val load = assetServer.load(
            StickerImage::class,
            sticker.uri,
            if (sticker.isAnimated) AnimatedDecoding else null
        )
        val handle = load.handle
        // Kept as a separate reference so the launched task can await this same completion.
        val completion = load.asset

        val contentSize: Size2
        val material: Material
        if (!sticker.isAnimated) {
            // A failed or null load despawns the entity and returns null.
            val image = (load.asset.await() as? Some<*>)?.value as StickerImage? ?: run {
                AppLog.w("StickerItemFactory", { "Failed to load sticker ${sticker.uri}" })
                entityCommands.destroy()
                return null
            }
            // The image's pixel dimensions become the content size; for example, a 512 by 256
            // image gives Size2(512f, 256f).
            contentSize = Size2(
                image.metadata.resolution.width.toFloat(),
                image.metadata.resolution.height.toFloat()
            )
            // A still image is drawn as a one-frame atlas of its own size.
            val width = contentSize.width.toInt()
            val height = contentSize.height.toInt()
            material = AnimatedStickerMaterial(handle, sticker.opacity, 0, StructuredAtlasLayout(1, width, height, width, height, 1, 1))
        } else {
            // A failed load and a null result from b_2.u both end in the same cleanup path.
            val decoded = ((load.asset.await() as? Some<*>)?.value as StickerImage?)?.let { b_2.u(it) } ?: run {
                AppLog.w("StickerItemFactory", { "Failed to decode animated sticker ${sticker.uri}" })
                entityCommands.destroy()
                return null
            }
            // The frame task is launched only when the decoded result reports animation; otherwise
            // the sticker is built from the first atlas like a single frame.
            if (decoded.isAnimated) {
                val ref = AppHelpers.toHandleRef(handle, typeOf<StickerImage>())
                // This is checked before launching, so when the stream is already Loaded the task
                // skips the wait.
                val alreadyLoaded = assetServer.openStream(AppHelpers.toWorkHandleSource(ref)) == LoadState.Loaded
                launcher.launchTask { store ->
                    if (!alreadyLoaded) {
                        completion.await()
                    }
                    // Then the frames play: the frame animator runs on the entity as a timed task.
                    deferredDispatch(store, completion, entity, decoded, alreadyLoaded)
                }
            }
            // Requires at least one atlas and that the first is a StructuredAtlasLayout; an empty
            // list or another type throws here.
            val firstFrame = decoded.atlases[0] as StructuredAtlasLayout
            // The content size is one frame's item size, not the size of the whole atlas.
            contentSize = Size2(firstFrame.itemWidth.toFloat(), firstFrame.itemHeight.toFloat())
            animated = decoded.isAnimated
            material = AnimatedStickerMaterial(handle, sticker.opacity, 0, firstFrame)
        }

        // These lookups happen only after a successful load, so a failed load never touches the
        // stores.
        val layerIds = context.resource(ExportSpec.DEFAULT_TYPE) as LayerTable?
            ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")
        val meshes = context.resource(MeshStore.LOG) as MeshStore?
            ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")
        val materials = context.resource(MaterialStore.KEY) as MaterialStore?
            ?: throw IllegalStateException("No such resource: ${MaterialStore.KEY.type}")

        // Try to take over the previous layer's slot, otherwise allocate a new one
        val layerId = if (layer != null) {
            layerIds.put(layer.level.level.toInt().levelId, layer.id) ?: layerIds.addTop()
        } else {
            layerIds.addTop()
        }
        // The layer's level is taken from the high bits of the slot's level value.
        val level = app.datatypes.LayerLevel(Level2.highBits(layerId.level).toUInt())
        entityCommands.addBundles(layerId)
        // New layers default to selectable, matching the Modifiers() default below.
        if (layer == null || layer.mediaItem.modifiers.clickable) {
            entityCommands.addBundles(SelectableMarkerComponent.INSTANCE)
        }

        val matrix = transform.matrix
        val viewports = context.resource(ViewportResource.LOG) as ViewportResource?
            ?: throw IllegalStateException("No such resource: ${ViewportResource.LOG.type}")
        val anchor = Presets.TYPE_7
        val viewport = viewports.resolution
        val modelMatrix: Matrix4
        val mesh: Rectangle
        // Without an explicit size, the mesh is fitted into a fixed 765 by 765 box. The model
        // matrix is then only the uniform fit scale, and the incoming transform's matrix is not
        // used.
        if (size == null) {
            val (builder, scale) = fitMesh(
                MeshImageConfig(anchor, BitFlags.of(2, true), MeshSize(765.0f, 765.0f)),
                contentSize,
                viewport
            )
            val base = Matrix4()
            base.translate(0.0f, 0.0f, 0.0f)
            // Scales x and y by the fit factor and leaves z at 1, so depth is unchanged.
            val scaled = base.scale(scale, scale, 1.0f, base)
            modelMatrix = scaled.rotateZ(0.0f, scaled) as Matrix4
            mesh = builder
        } else {
            val (builder, scale) = fitMesh(
                MeshImageConfig(anchor, BitFlags.of(2, true), MeshSize(size.width, size.height)),
                contentSize,
                viewport
            )
            // Starts from a new matrix set from the transform, then scales that matrix in place by
            // the fit factor.
            modelMatrix = Matrix4().apply { set(matrix) }
            modelMatrix.scale(scale, scale, 1.0f, modelMatrix)
            mesh = builder
        }

        // Mesh and material are registered in their stores here; removeEntity releases these same
        // handles.
        val meshHandle = meshes.add(mesh.toMesh())
        val transformComponent = TransformComponent(modelMatrix)
        val materialHandle = materials.add(material)
        // Every sticker gets the move, pinch, drag, rotate and scale components regardless of
        // modifiers; only selection depends on them.
        entityCommands.addBundles(
            MaterialMeshBundle(meshHandle, materialHandle, transformComponent, RenderConfig.DEFAULT),
            MovableMarkerComponent.INSTANCE,
            PinchGestureComponent,
            DragGestureComponent,
            RotatableMarkerComponent.INSTANCE,
            ScalableMarkerComponent.INSTANCE,
            TransformUpdateComponent.INSTANCE
        )
        if (renderLayers != null) {
            entityCommands.addBundles(RenderLayersComponent(renderLayers))
        }
        // The modifiers' own components (ModifierComponentFactory) wait in StickerLayerFactoryRoles.kt.

        val bounds = mesh
        // Halving and doubling gives the bounds extent: left -1 and right 3 give halfWidth 2, so
        // width 4.
        val halfWidth = (bounds.right - bounds.left) / 2.0f
        val halfHeight = (bounds.top - bounds.bottom) / 2.0f
        // The layer size is the fitted mesh's extent, not the image's pixel size.
        val layerSize = Size2(halfWidth * 2, halfHeight * 2)
        val updatedSticker = sticker.copy(isAnimated = animated)
        // Modifiers carry over from the replaced layer; a new layer uses a default Modifiers().
        val modifiers = layer?.mediaItem?.modifiers ?: Modifiers()
        val properties = MediaItem(transform, layerSize, updatedSticker, modifiers = modifiers)
        // The Layer uses the slot's identifier and the level computed above. It is also attached
        // to the entity, so the returned record is the one stored on it.
        val newLayer = Layer(layerId.identifier, properties, level)
        entityCommands.addBundles(LayerComponent(newLayer))
        return entity to newLayer
    }
}
