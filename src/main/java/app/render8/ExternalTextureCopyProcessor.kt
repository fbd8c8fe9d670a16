package app.render8

import app.asset.SessionManager
import app.asset3.AssetHandle
import app.core4.DispatchHandler
import app.coroutines.EffectContext
import app.datatypes.Uri2
import app.geometry.fromDegrees
import app.handles.toHandleKey
import app.handles.toUnwrappedHandle
import app.handles.withType
import app.ids.RequestId
import app.ids.create
import app.markers.RenderLayersComponent
import app.mesh.BorderStyle
import app.mesh.MeshStore
import app.mesh.Rotation
import app.render.LayerIdAllocator
import app.render.material.VideoMaterial2
import app.render10.MaterialMeshBundle
import app.render6.AssetStore
import app.stores.peekHandleValue
import app.stores.putHandleValue
import app.stores.removeHandleValue
import assets.AssetStoreDelegate
import assets.Image
import assets.PixelFormat
import kotlinx.coroutines.flow.firstOrNull

/**
 * prepare creates a camera target, mesh, material and entity on one render layer, render rewrites
 * them in place, and process releases them.
 */
internal class ExternalTextureCopyProcessor : EffectProcessor<Placement, RenderMetadata>, EffectTag {
    // Releases the entities and assets created in prepare.
    override fun process(context: EffectContext, metadata: RenderMetadata) {
        // A missing resource throws IllegalStateException rather than skipping the cleanup.
        val meshStore = context.getResource(MeshStore.KEY) as MeshStore?
            ?: error("No such resource: ${MeshStore.KEY.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: error("No such resource: ${AssetStore.KEY.type}")
        context.builder().updateFrom(metadata.cameraEntity).despawn()
        context.builder().updateFrom(metadata.entity).despawn()
        // Handles are removed after the entity using them is despawned.
        meshStore.removeHandleValue(metadata.meshHandle)
        assetStore.removeHandleValue(metadata.materialHandle)
    }

    override suspend fun prepare(
        context: EffectContext,
        data: Placement,
        input: AssetHandle,
        layers: LayerIdAllocator,
    ): RenderMetadata {
        val meshStore = context.getResource(MeshStore.KEY) as MeshStore?
            ?: error("No such resource: ${MeshStore.KEY.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: error("No such resource: ${AssetStore.KEY.type}")
        val assetStoreDelegate = context.getResource(AssetStoreDelegate.KEY) as AssetStoreDelegate?
            ?: error("No such resource: ${AssetStoreDelegate.KEY.type}")
        val sessionManager = context.getResource(SessionManager.KEY) as SessionManager?
            ?: error("No such resource: ${SessionManager.KEY.type}")
        // Wait for the input image state before reading its extent.
        sessionManager.observeState(input.toHandleKey().withType(Image::class))?.firstOrNull { it != null }
        // Falls back to the placement's extent when the input has no texture info, including when
        // the wait above ended without a state.
        val extent = assetStoreDelegate.peekHandleValue(input)?.textureInfo?.extent ?: data.extent
        val format = PixelFormat.ALPHA
        val uri = Uri2.View(extent, data.id, "ExternalTextureCopyEffect", setOf(input.toHandleKey()))
        RequestId.create()
        val handleRecord = sessionManager.createRecord(Image::class, "", uri)
        val outputHandle = handleRecord.handle
        // Suspends until the new record's metadata and asset resolve.
        val metadata = handleRecord.metadata.await()
        val asset = handleRecord.asset.await()
        // The camera and the mesh entity both carry this layer bit, which ties them to each other.
        val renderLayer = layers.allocateBit()
        // The transparent target writes into the new output handle at the input's extent.
        val cameraEntity =
            context.builder().spawn(
                DispatchHandler.createTransparentTarget(outputHandle, extent.width, extent.height),
                RenderLayersComponent(renderLayer)
            ).id()
        val style = BorderStyle()
        // The mesh is rotated against the placement, so 90 degrees becomes -90. A null result is
        // raised as an error.
        val reversed = Rotation.fromDegrees(-data.rotation.degrees)
            ?: error("[Should never happen] Failed to calculate reversed value")
        // A default BorderStyle with only its rotation replaced.
        val meshHandle = meshStore.addAsset(style.copy(rotation = reversed).toMesh())
        val material = VideoMaterial2(input)
        val materialHandle = assetStore.addAsset(material)
        val entity =
            context.builder().spawn(MaterialMeshBundle(meshHandle, materialHandle), RenderLayersComponent(renderLayer))
                .id()
        return RenderMetadata(
            renderLayer,
            cameraEntity,
            entity,
            outputHandle.toUnwrappedHandle(),
            meshHandle,
            materialHandle,
            outputHandle
        )
    }

    /**
     * Reuses the layer, entities and handles from state. Each call creates a new output record,
     * and the returned metadata points at that record.
     */
    override suspend fun render(
        context: EffectContext,
        data: Placement,
        state: RenderMetadata,
        input: AssetHandle,
    ): RenderMetadata {
        val assetStoreDelegate = context.getResource(AssetStoreDelegate.KEY) as AssetStoreDelegate?
            ?: error("No such resource: ${AssetStoreDelegate.KEY.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: error("No such resource: ${AssetStore.KEY.type}")
        val meshStore = context.getResource(MeshStore.KEY) as MeshStore?
            ?: error("No such resource: ${MeshStore.KEY.type}")
        val sessionManager = context.getResource(SessionManager.KEY) as SessionManager?
            ?: error("No such resource: ${SessionManager.KEY.type}")
        // Wait for the input image state before reading its extent.
        sessionManager.observeState(input.toHandleKey().withType(Image::class))?.firstOrNull { it != null }
        val extent = assetStoreDelegate.peekHandleValue(input)?.textureInfo?.extent ?: data.extent
        val format = PixelFormat.ALPHA
        val uri = Uri2.View(extent, data.id, "ExternalTextureCopyEffect", setOf(input.toHandleKey()))
        RequestId.create()
        val handleRecord = sessionManager.createRecord(Image::class, "", uri)
        val outputHandle = handleRecord.handle
        val metadata = handleRecord.metadata.await()
        val asset = handleRecord.asset.await()
        // Overlay swaps the camera's target for the new output, sized to the current extent.
        context.builder().updateFrom(state.cameraEntity)
            .overlay(DispatchHandler.createTransparentTarget(outputHandle, extent.width, extent.height))
        val material = VideoMaterial2(input)
        // New values go into the existing handles, so the entity's bundle needs no update.
        assetStore.putHandleValue(state.materialHandle, material)
        val style = BorderStyle()
        val reversed = Rotation.fromDegrees(-data.rotation.degrees)
            ?: error("[Should never happen] Failed to calculate reversed value")
        meshStore.putHandleValue(state.meshHandle, style.copy(rotation = reversed).toMesh())
        return RenderMetadata(
            state.renderLayer,
            state.cameraEntity,
            state.entity,
            outputHandle.toUnwrappedHandle(),
            state.meshHandle,
            state.materialHandle,
            outputHandle
        )
    }

    companion object {
        val instance = ExternalTextureCopyProcessor()

        val alternateInstance = ExternalTextureCopyProcessor()
    }
}
