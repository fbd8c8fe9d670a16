package app.sticker

import android.support.v4.media.session.b_2
import app.asset.AssetServer
import app.asset.LoadState
import app.asset3.WeakIdRef
import app.asset3.AssetRef
import app.asset3.StrongHandle
import app.asset3.StrongHandleRef
import app.asset3.WeakHandle
import app.assetid.typedId
import app.assetid.untypedId
import app.assetstore.releaseHandle
import app.coroutines.EffectContext
import app.datatypes.Layer
import app.datatypes.LayerProperties
import app.datatypes.SelectionOptions
import app.datatypes.Size2
import app.datatypes.Transform
import app.decode.AnimatedDecoding
import app.ecs.EntityId
import app.ecs.query.componentsOf
import app.geometry.boundsOf
import app.gestures.DragGestureComponent
import app.gestures.PinchGestureComponent
import app.image.StickerImage
import systems.draberex.LaunchingSystem
import app.layer.LayerComponent
import app.layers.LayerIdAllocator
import app.layers.LayerIdComponent
import app.layers.ViewportResource
import app.layers.levelOf
import app.layout.fitMesh
import app.logging.AppLog
import app.markers.MovableMarkerComponent
import app.markers.RenderLayersComponent
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.markers.SelectableMarkerComponent
import app.markers.TransformUpdateComponent
import app.render6.Material
import app.material.MaterialComponent
import app.material.MaterialStore
import app.math.Matrix4
import app.media13.StickerMediaType
import app.mesh.Anchors
import app.mesh.Mesh
import app.mesh.MeshComponent
import app.mesh.MeshSize
import app.mesh.MeshStore
import app.mesh.Rectangle
import app.modifiers.ModifierComponentFactory
import app.render.RenderConfig
import app.render.material.AnimatedStickerMaterial
import app.render.still.StickerMaterial
import app.render10.MaterialMeshBundle
import transform.TransformComponent
import app.values.IntPair
import app.vertex.vertexFormat
import arrow.core.None
import app.functional.Some
import arrow.core.raise.option
import java.util.BitSet
import java.util.UUID

/**
 * Builds sticker layer entities from sticker media and tears them down again.
 */
class StickerLayerFactory {

    companion object {

        @JvmField
        val instance = StickerLayerFactory()

        /**
         * Releases the mesh, material and layer slot of a sticker entity and despawns it.
         * Returns the layer's UUID, or null when the entity lacks one of those components.
         */
        @JvmStatic
        fun removeEntity(context: EffectContext, entity: EntityId): UUID? {
            // A missing store or allocator is a setup error and throws rather than returning null.
            val layerIds = context.resource(LayerIdAllocator)
                ?: throw IllegalStateException("No such resource: ${LayerIdAllocator.type}")
            val meshes = context.resource(MeshStore)
                ?: throw IllegalStateException("No such resource: ${MeshStore.type}")
            val materials = context.resource(MaterialStore)
                ?: throw IllegalStateException("No such resource: ${MaterialStore.type}")
            // Returns null before releasing anything, so an entity without all three components is
            // left untouched.
            val (material, mesh, layerId) =
                componentsOf(context, entity, MaterialComponent, MeshComponent, LayerIdComponent)
                    ?: return null
            releaseHandle(materials, material.handle)
            releaseHandle(meshes, mesh.handle)
            // The slot is freed only after both handles are released, and the entity is despawned
            // last.
            layerIds.free(layerId.slot)
            context.commands().entity(entity).despawn()
            return layerId.uuid
        }

    }

    suspend fun createLayer(
        context: EffectContext,
        launcher: LaunchingSystem,
        sticker: StickerMediaType,
        transform: Transform,
        size: Size2?,
        layer: Layer?,
        renderLayers: BitSet?
    ): Pair<EntityId, Layer>? {
        val assetServer = context.resource(AssetServer)
            ?: throw IllegalStateException("No such resource: ${AssetServer.type}")
        // The entity is spawned before loading, so every failure path below must despawn it before
        // returning null.
        val entityCommands = context.commands().spawn()
        val entity = entityCommands.id()
        var animated = false
        val load = assetServer.load(
            StickerImage::class,
            sticker.path,
            if (sticker.animated) AnimatedDecoding else null
        )
        val handle = load.handle
        val completion = load.completion

        val contentSize: Size2
        val material: Material
        if (!sticker.animated) {
            // A failed or null load becomes None, which despawns the entity and returns null.
            val loaded = option { ensureNotNull(load.asset.await().bind()) }
            val image = when (loaded) {
                is None -> {
                    AppLog.w("StickerItemFactory") { "Failed to load sticker ${sticker.path}" }
                    entityCommands.despawn()
                    return null
                }
                is Some -> loaded.value
            }
            contentSize = Size2(
                image.bitmap.size().width.toFloat(),
                image.bitmap.size().height.toFloat()
            )
            material = StickerMaterial(handle, sticker.opacity)
        } else {
            val loaded = option { ensureNotNull(b_2.u(load.asset.await().bind())) }
            val decoded = when (loaded) {
                is None -> {
                    AppLog.w("StickerItemFactory") { "Failed to decode animated sticker ${sticker.path}" }
                    entityCommands.despawn()
                    return null
                }
                is Some -> loaded.value
            }
            if (decoded.isAnimated) {
                // A strong handle is referenced by its entry and a weak one by its typed id, so
                // both kinds can be looked up in the load state.
                val ref: AssetRef = when (handle) {
                    is StrongHandle -> StrongHandleRef(handle.entry)
                    is WeakHandle -> WeakIdRef(typedId(handle.id, StickerImage::class))
                }
                // The load state is read before launching, so the coroutine waits on completion
                // only when the asset was not yet loaded.
                val alreadyLoaded = assetServer.loadState(untypedId(ref)) == LoadState.Loaded
                launcher.launch {
                    if (!alreadyLoaded) {
                        completion.await()
                    }
                }
            }
            // The first frame sets the content size and initial material frame, so a decoded
            // sticker needs at least one frame.
            val firstFrame = decoded.frames[0]
            contentSize = Size2(firstFrame.width.toFloat(), firstFrame.height.toFloat())
            // A sticker requested as animated but decoded without animation is stored as still.
            animated = decoded.isAnimated
            material = AnimatedStickerMaterial(handle, sticker.opacity, 0, firstFrame)
        }

        val layerIds = context.resource(LayerIdAllocator)
            ?: throw IllegalStateException("No such resource: ${LayerIdAllocator.type}")
        val meshes = context.resource(MeshStore)
            ?: throw IllegalStateException("No such resource: ${MeshStore.type}")
        val materials = context.resource(MaterialStore)
            ?: throw IllegalStateException("No such resource: ${MaterialStore.type}")

        // Try to take over the previous layer's slot, otherwise allocate a new one
        val layerId = if (layer != null) {
            // Reuses the previous layer's level and id when the allocator accepts them, otherwise
            // falls back to a fresh slot.
            layerIds.allocate(IntPair(layer.level, 0), layer.id) ?: layerIds.allocate()
        } else {
            layerIds.allocate()
        }
        // The level comes from the slot actually granted, which can differ from the previous
        // layer's level after the fallback.
        val level = levelOf(layerId.slot)
        entityCommands.insert(layerId)
        // New layers default to selectable, matching the SelectionOptions(true) default below.
        if (layer == null || layer.properties.selection.selectable) {
            entityCommands.insert(SelectableMarkerComponent)
        }

        val matrix = transform.matrix
        val viewports = context.resource(ViewportResource)
            ?: throw IllegalStateException("No such resource: ${ViewportResource.type}")
        val anchor = Anchors.center
        val viewport = viewports.viewport
        val modelMatrix: Matrix4
        val mesh: Mesh
        // Without a size, a 765 by 765 mesh is fitted. The model starts from identity, since zero
        // translation and rotation leave it unchanged, and gets only the fit scale.
        if (size == null) {
            val (builder, scale) = fitMesh(
                Rectangle(anchor, vertexFormat(2, true), MeshSize(765.0f, 765.0f)),
                contentSize,
                viewport
            )
            val base = Matrix4()
            base.translate(0.0f, 0.0f, 0.0f)
            val scaled = base.scale(scale, scale, 1.0f, base)
            modelMatrix = scaled.rotateZ(0.0f, scaled)
            mesh = builder.build()
        } else {
            val (builder, scale) = fitMesh(
                Rectangle(anchor, vertexFormat(2, true), MeshSize(size.width, size.height)),
                contentSize,
                viewport
            )
            // With a size, the transform's matrix is scaled in place by the fit scale, with itself
            // as destination.
            modelMatrix = Matrix4(matrix)
            modelMatrix.scale(scale, scale, 1.0f, modelMatrix)
            mesh = builder.build()
        }

        val meshHandle = meshes.add(mesh)
        val transformComponent = TransformComponent(modelMatrix)
        val materialHandle = materials.add(material)
        entityCommands.insert(
            MaterialMeshBundle(meshHandle, materialHandle, transformComponent, RenderConfig.premultipliedAlpha),
            MovableMarkerComponent,
            PinchGestureComponent,
            DragGestureComponent,
            RotatableMarkerComponent,
            ScalableMarkerComponent,
            TransformUpdateComponent
        )
        if (renderLayers != null) {
            entityCommands.insert(RenderLayersComponent(renderLayers))
        }
        layer?.properties?.modifiers?.let { modifiers ->
            val modifierFactory = context.resource(ModifierComponentFactory)
                ?: throw IllegalStateException("No such resource: ${ModifierComponentFactory.type}")
            entityCommands.insert(modifierFactory.create(modifiers))
        }

        val bounds = boundsOf(mesh)
        // Halving and doubling gives the bounds extent: minX -1 and maxX 3 give halfWidth 2, so
        // width 4.
        val halfWidth = (bounds.maxX - bounds.minX) / 2.0f
        val halfHeight = (bounds.maxY - bounds.minY) / 2.0f
        val layerSize = Size2(halfWidth * 2, halfHeight * 2)
        val updatedSticker = sticker.copy(animated = animated)
        val modifiers = layer?.properties?.modifiers
        val selection = layer?.properties?.selection ?: SelectionOptions(true)
        val properties = LayerProperties(transform, layerSize, updatedSticker, modifiers, selection)
        // The UUID comes from the granted slot, so it changes when the previous id could not be
        // reused.
        val newLayer = Layer(layerId.uuid, properties, level)
        entityCommands.insert(LayerComponent(newLayer))
        return entity to newLayer
    }
}
