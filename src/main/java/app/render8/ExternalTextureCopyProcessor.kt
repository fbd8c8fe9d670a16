/*
 * Draws an input image onto a rotated quad that is rendered into a freshly loaded framebuffer
 * image. processValue builds this setup on first use: a render layer bit, a camera entity
 * targeting the output image, a quad mesh and a material, all returned in RenderMetadata.
 * processResult takes that metadata back, replaces the mesh and material under the same handles,
 * loads a new output image and adds a new target to the existing camera. process tears the setup
 * down, so it needs metadata produced by one of the other two.
 */
package app.render8

import app.asset.SessionManager
import app.asset.load
import app.asset3.AssetHandle
import app.assetstore.releaseHandle
import app.core4.DispatchHandler
import app.coroutines.EffectContext
import app.markers.RenderLayersComponent
import app.mesh.MeshStore
import app.mesh.Rectangle as BorderStyle
import app.mesh.Rotation
import app.render.EffectInput
import app.render.LayerIdAllocator
import app.render.material.VideoMaterial2
import app.render10.MaterialMeshBundle
import app.render6.AssetStore
import app.support.AppHelpers
import app.texture.FramebufferImageAssetConfig
import assets.AssetStoreDelegate
import assets.Image
import assets.PixelFormat
import support.fromStorageId
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.firstOrNull

internal class ExternalTextureCopyProcessor : EventHandler, EffectTag {
    // Releases the entities and assets created in prepare.
    override fun process(context: EffectContext, metadata: ContentSource) {
        // The cast throws if the metadata is not a RenderMetadata, and each missing resource below
        // fails with its type name.
        metadata as RenderMetadata
        val meshStore = context.getResource(MeshStore.LOG) as MeshStore?
            ?: error("No such resource: ${MeshStore.LOG.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: error("No such resource: ${AssetStore.KEY.type}")
        context.commands().of(metadata.cameraEntity).destroy()
        context.commands().of(metadata.entity).destroy()
        releaseHandle(meshStore, metadata.meshHandle)
        releaseHandle(assetStore, metadata.materialHandle)
    }

    override suspend fun processValue(
        context: EffectContext,
        data: Any?,
        input: AssetHandle,
        layers: EffectInput,
    ): RenderMetadata {
        data as Placement
        layers as LayerIdAllocator
        val meshStore = context.getResource(MeshStore.LOG) as MeshStore?
            ?: error("No such resource: ${MeshStore.LOG.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: error("No such resource: ${AssetStore.KEY.type}")
        val assetStoreDelegate = context.getResource(AssetStoreDelegate.LOGGER) as AssetStoreDelegate?
            ?: error("No such resource: ${AssetStoreDelegate.LOGGER.type}")
        val sessionManager = context.getResource(SessionManager.logger) as SessionManager?
            ?: error("No such resource: ${SessionManager.logger.type}")
        // Wait for the input image state before reading its extent.
        sessionManager.observeState(fromStorageId(AppHelpers.unwrapHandleKey(input), typeOf<Image>()))?.firstOrNull { it != null }
        // The loaded input texture's extent wins, and the placement extent is used only when the
        // input item or its texture info is absent.
        val extent = assetStoreDelegate.findItem(AppHelpers.unwrapHandleKey(input))?.textureInfo?.extent ?: data.extent
        val format = PixelFormat.ALPHA
        // The output is a framebuffer image keyed by the placement id and sized to the chosen
        // extent.
        val uri = FramebufferImageAssetConfig(extent, data.id, "ExternalTextureCopyEffect")
        val handleRecord = sessionManager.load(Image::class, "", uri)
        val outputHandle = handleRecord.handle
        // Both awaits suspend until the output image's metadata and asset complete, before any
        // entity references the output handle.
        val metadata = handleRecord.metadata.await()
        val asset = handleRecord.asset.await()
        // The camera and the quad entity are both created on this newly allocated layer bit.
        val renderLayer = layers.allocateBit()
        val cameraEntity =
            context.commands().createWith(
                DispatchHandler.createTransparentTarget(outputHandle, extent.width, extent.height),
                renderLayer
            ).entity
        // The quad is a 1 by 1 rectangle turned by the negated placement rotation, so a placement
        // rotated 90 degrees yields a mesh rotated -90 degrees.
        val style = BorderStyle(1f, 1f)
        // A null result from fromDegrees ends the call with an error.
        val reversed = Rotation.fromDegrees(-data.rotation.degrees)
            ?: error("[Should never happen] Failed to calculate reversed value")
        val meshHandle = meshStore.add(style.copy(rotation = reversed).toMesh())
        val material = VideoMaterial2(input)
        val materialHandle = assetStore.add(material)
        val entity =
            context.commands().createWith(MaterialMeshBundle(meshHandle, materialHandle), renderLayer)
                .entity
        // The layer, entities and handles are returned so processResult can reuse them and process
        // can release them, and the output handle is stored both unwrapped and as is.
        return RenderMetadata(
            renderLayer,
            cameraEntity,
            entity,
            AppHelpers.toUnwrappedHandle(outputHandle),
            meshHandle,
            materialHandle,
            outputHandle
        )
    }

    /**
     * Keeps the layer, both entities and the mesh and material handles from state, and rebuilds
     * only what depends on the input, extent and rotation.
     */
    override suspend fun processResult(
        context: EffectContext,
        data: Any?,
        state: ContentSource,
        input: AssetHandle,
    ): RenderMetadata {
        data as Placement
        state as RenderMetadata
        val assetStoreDelegate = context.getResource(AssetStoreDelegate.LOGGER) as AssetStoreDelegate?
            ?: error("No such resource: ${AssetStoreDelegate.LOGGER.type}")
        val assetStore = context.getResource(AssetStore.KEY) as AssetStore?
            ?: error("No such resource: ${AssetStore.KEY.type}")
        val meshStore = context.getResource(MeshStore.LOG) as MeshStore?
            ?: error("No such resource: ${MeshStore.LOG.type}")
        val sessionManager = context.getResource(SessionManager.logger) as SessionManager?
            ?: error("No such resource: ${SessionManager.logger.type}")
        // Wait for the input image state before reading its extent.
        sessionManager.observeState(fromStorageId(AppHelpers.unwrapHandleKey(input), typeOf<Image>()))?.firstOrNull { it != null }
        val extent = assetStoreDelegate.findItem(AppHelpers.unwrapHandleKey(input))?.textureInfo?.extent ?: data.extent
        val format = PixelFormat.ALPHA
        val uri = FramebufferImageAssetConfig(extent, data.id, "ExternalTextureCopyEffect")
        val handleRecord = sessionManager.load(Image::class, "", uri)
        val outputHandle = handleRecord.handle
        val metadata = handleRecord.metadata.await()
        val asset = handleRecord.asset.await()
        // The existing camera gets a new transparent target bundle pointing at the newly loaded
        // output image, sized to the current extent.
        context.commands().of(state.cameraEntity)
            .addBundles(DispatchHandler.createTransparentTarget(outputHandle, extent.width, extent.height))
        val material = VideoMaterial2(input)
        // The material is replaced under the existing handle key, so the quad entity keeps its
        // handle while the material now uses the current input.
        assetStore.putItem(AppHelpers.unwrapHandleKey(state.materialHandle), material)
        val style = BorderStyle(1f, 1f)
        val reversed = Rotation.fromDegrees(-data.rotation.degrees)
            ?: error("[Should never happen] Failed to calculate reversed value")
        // The mesh is rebuilt with the current negated rotation under the same key, so a rotation
        // change takes effect without creating a new entity.
        meshStore.putItem(AppHelpers.unwrapHandleKey(state.meshHandle), style.copy(rotation = reversed).toMesh())
        return RenderMetadata(
            state.renderLayer,
            state.cameraEntity,
            state.entity,
            AppHelpers.toUnwrappedHandle(outputHandle),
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
