/*
 * Turns crop and filter effect settings into render objects. Each build looks up its stores from
 * the EffectContext, creates a new Image sized to the input's extent, and adds a target entity
 * bound to that image plus a quad entity, both sharing one allocated layer bit. It then returns
 * metadata holding every created handle and entity. processValue builds these the first time,
 * processResult reuses the recorded entities and store keys and replaces their contents in place,
 * and process destroys the entities and releases the mesh and material handles. For crops,
 * transformMesh supplies per-corner UVs by interpolating a source triangle's UVs at each corner of
 * the crop frame.
 */
package app.render8

import org.joml.Math
import Hm.e_2
import Hm.j
import Hm.l_2

import app.asset.SessionManager as AssetManager
import app.asset.load
import app.asset3.AssetHandle as Handle
import app.assetstore.releaseHandle

import app.config.ConfigState
import app.core4.DispatchHandler
import app.render.LayerIdAllocator
import app.render.TextureTarget

import resources2.MaskSet as CropMasks

import render.material.CropMaterial
import render.material.FilterMaterial

import app.filter.FilterRepository as FilterLibrary

import assets.Image
import assets.AssetStoreDelegate as ImageStore

import kotlinx.coroutines.flow.firstOrNull

import app.markers.RenderLayersComponent

import app.render6.AssetStore as MaterialStore
import app.render6.MaterialHandle

import app.mesh.Mesh
import app.mesh.MeshStore
import app.mesh.MeshVertexAttribute
import app.mesh.Quadrilateral as Quad
import app.mesh.Rectangle
import app.mesh.Scaling
import app.mesh.Vec2
import app.mesh.Vec3

import app.render.EffectInput

import com.landetia.android.app.core.model.data.FilterName as FilterType

import app.query.queryComponent

import app.render10.MaterialMeshBundle

import app.coroutines.EffectContext

import app.support.AppHelpers
import app.texture.FramebufferImageAssetConfig as AssetConfig
import gl.GlConstants
import math.Vector3
import support.fromStorageId
import kotlin.reflect.typeOf

/**
 * Runs the crop effect when [type] is 0 and the filter effect for any other value.
 */
class EffectProcessor(
    @JvmField val type: Int
) : EventHandler {
    /**
     * Two shared instances that hold no state besides type, so the 2 given to FILTER matters only
     * in being nonzero.
     */
    companion object {
        @JvmField
        val FILTER = EffectProcessor(2)

        @JvmField
        val CROP = EffectProcessor(0)

        /**
         * Transforms the positions of the triangle [source] by [transform] and maps each vertex of [frame]
         * into the UV space of [source].
         */
        @JvmStatic
        fun transformMesh(source: Mesh, frame: Mesh, transform: e_2): Quad {
            // require throws IllegalArgumentException when the source's stride is anything but 4.
            require(source.stride == 4)

            // The position attribute must exist and hold Vec3 data; a missing attribute throws
            // from requireNotNull and any other type throws from the cast.
            val positions = requireNotNull(source.getAttribute(Mesh.POSITION)).value as Vec3

            // Each position gets a trailing 1 as its fourth component, so the terms weighted by
            // transform.X, Y and Z are added unscaled in the branches below.
            val posTransformed: List<l_2> = positions.value.map {
                val input = l_2(
                    it.x,
                    it.y,
                    it.z,
                    1f
                )

                val output = l_2()

                // The bits of transform.e are tested in the order 4, 8, 2, so when several are set
                // the first matching branch wins and the rest are ignored.
                val flags = transform.e
                when {
                    (flags and 4) != 0 -> {
                        // Bit 4 copies the point unchanged.
                        output.e = input.e
                        output.L = input.L
                        output.M = input.M
                        output.N = input.N
                    }

                    (flags and 8) != 0 -> {
                        // Bit 8 only adds X, Y and Z scaled by the fourth component; for example
                        // (1, 2, 0, 1) with X 10, Y 5 and Z 0 gives (11, 7, 0, 1).
                        output.e = Math.fma(transform.X, input.N, input.e)
                        output.L = Math.fma(transform.Y, input.N, input.L)
                        output.M = Math.fma(transform.Z, input.N, input.M)
                        output.N = input.N
                    }

                    (flags and 2) != 0 -> {
                        // Bit 2 computes the first three components as weighted sums of all four
                        // inputs but keeps the fourth component as it was.
                        output.e = Math.fma(transform.L, input.e, Math.fma(transform.P, input.L, Math.fma(transform.T, input.M, transform.X * input.N)))
                        output.L = Math.fma(transform.M, input.e, Math.fma(transform.Q, input.L, Math.fma(transform.U, input.M, transform.Y * input.N)))
                        output.M = Math.fma(transform.N, input.e, Math.fma(transform.R, input.L, Math.fma(transform.V, input.M, transform.Z * input.N)))
                        output.N = input.N
                    }

                    else -> {
                        // Otherwise all four components are weighted sums, so the fourth may end
                        // up other than 1; the code below reads only the first two components of
                        // each result.
                        output.e = Math.fma(transform.L, input.e, Math.fma(transform.P, input.L, Math.fma(transform.T, input.M, transform.X * input.N)))
                        output.L = Math.fma(transform.M, input.e, Math.fma(transform.Q, input.L, Math.fma(transform.U, input.M, transform.Y * input.N)))
                        output.M = Math.fma(transform.N, input.e, Math.fma(transform.R, input.L, Math.fma(transform.V, input.M, transform.Z * input.N)))
                        output.N = Math.fma(transform.O, input.e, Math.fma(transform.S, input.L, Math.fma(transform.W, input.M, transform.a0 * input.N)))
                    }
                }

                output
            }

            val uv = requireNotNull(source.getAttribute(Mesh.UV)).value as Vec2
            val uvList = uv.value
            val cropPos = requireNotNull(frame.getAttribute(Mesh.POSITION)).value as Vec3
            val cropPosList = cropPos.value

            // Without an index array, vertices 0, 1 and 2 form the triangle; with one, only its
            // first three indices are read, so any further triangles do not affect the result.
            val inds = source.indices ?: intArrayOf(0, 1, 2)

            val p0 = posTransformed[inds[0]]
            val p1 = posTransformed[inds[1]]
            val p2 = posTransformed[inds[2]]
            val t0 = uvList[inds[0]]
            val t1 = uvList[inds[1]]
            val t2 = uvList[inds[2]]

            // Worked case: a transformed triangle (0,0), (1,0), (0,1) whose UVs equal those
            // points, and a frame corner at (0.5, 0.25), give a denominator of 1, w0 0.25, w1 0.5
            // and w2 0.25, so the UV is (0.5, 0.25). Corners outside the triangle get negative
            // weights and extrapolated UVs.
            val transformedPointMapped = cropPosList.map { p ->
                // barycentric interpolation of the triangle's UVs at the frame vertex
                val p0x = p0.e
                val p0y = p0.L
                val t0x = t0.x
                val t0y = t0.y

                val p1x = p1.e
                val p1y = p1.L
                val t1x = t1.x
                val t1y = t1.y

                val p2x = p2.e
                val p2y = p2.L
                val t2x = t2.x
                val t2y = t2.y

                val px = p.x
                val py = p.y

                val a = j()

                val de2 = p1y - p2y
                val da2 = p2x - p1x
                val de1 = p0x - p2x
                val dp2 = py - p2y
                val dp1 = px - p2x
                val da1 = p0y - p2y

                // Collinear transformed points make this sum zero; float division then yields
                // infinity or NaN rather than throwing.
                val deter = 1.0f / (da2 * da1 + de2 * de1)

                val w0 = (da2 * dp2 + de2 * dp1) * deter
                val w1 = (de1 * dp2 - da1 * dp1) * deter
                // The three weights sum to 1 by construction, so only two are computed directly.
                val w2 = 1.0f - w0 - w1

                a.e = t2x * w2 + (t1x * w1 + t0x * w0)
                a.L = w2 * t2y + (w1 * t1y + w0 * t0y)

                a
            }

            // The frame mesh must have exactly four positions, or require throws
            // IllegalArgumentException.
            require(transformedPointMapped.size == 4)
            // Corners are passed as mapped[1], mapped[2], mapped[0], mapped[3] in the
            // constructor's argument order, and the callers' later reads of bottomLeft and the
            // other corners depend on this pairing.
            return Quad(
                Vector3(transformedPointMapped[1].e, transformedPointMapped[1].L, 0f),
                Vector3(transformedPointMapped[2].e, transformedPointMapped[2].L, 0f),
                Vector3(transformedPointMapped[0].e, transformedPointMapped[0].L, 0f),
                Vector3(transformedPointMapped[3].e, transformedPointMapped[3].L, 0f),
            )
        }
    }

    /**
     * Tears down what processValue or processResult built, casting metadata to the class that
     * matches type; a mismatched class throws ClassCastException. Both stores are fetched before
     * anything is destroyed, so a missing store throws before any removal.
     */
    override fun process(
        context: EffectContext,
        metadata: ContentSource
    ) {
        when (type) {
            0 -> {
                val metadata = metadata as CropMetadata

                val meshKey = MeshStore.LOG
                val meshes = (context.resource(meshKey)
                    ?: throw IllegalStateException("No such resource: ${meshKey.type}")) as MeshStore
                val materialKey = MaterialStore.KEY
                val materials = (context.resource(materialKey)
                    ?: throw IllegalStateException("No such resource: ${materialKey.type}")) as MaterialStore

                // cameraEntity holds the target entity and entity holds the quad entity, following
                // the positional order in which CropMetadata was built.
                context.commands().of(metadata.cameraEntity).destroy()
                context.commands().of(metadata.entity).destroy()

                releaseHandle(meshes, metadata.meshHandle)
                // The crop frame mesh has a handle separate from the quad mesh, so both are
                // released.
                releaseHandle(meshes, metadata.cropMeshHandle)
                releaseHandle(materials, metadata.materialHandle)
            }

            else -> {
                val metadata = metadata as Metadata

                val meshKey = MeshStore.LOG
                val meshes = (context.resource(meshKey)
                    ?: throw IllegalStateException("No such resource: ${meshKey.type}")) as MeshStore
                val materialKey = MaterialStore.KEY
                val materials = (context.resource(materialKey)
                    ?: throw IllegalStateException("No such resource: ${materialKey.type}")) as MaterialStore

                // The filter path has no frame mesh; it releases its one mesh and one material,
                // then destroys both entities.
                releaseHandle(materials, metadata.materialHandle)
                releaseHandle(meshes, metadata.meshHandle)

                context.commands().of(metadata.entity).destroy()
                context.commands().of(metadata.cameraEntity).destroy()
            }
        }
    }

    /**
     * First build for an effect: it casts effect to CropData or FilterSettings according to type,
     * throwing ClassCastException on a mismatch. The metadata it returns is what process and
     * processResult later receive.
     */
    override suspend fun processValue(
        context: EffectContext,
        effect: Any?,
        input: Handle,
        output: EffectInput
    ): ContentSource {
        return when (type) {
            0 -> {
                executeCrop(context, effect as CropData, input, output)
            }

            else -> {
                executeFilter(context, effect as FilterSettings, input, output)
            }
        }
    }

    /**
     * Update path that reuses the entities and store keys recorded in metadata; previous is the
     * handle of the image this effect reads.
     */
    override suspend fun processResult(
        context: EffectContext,
        effect: Any?,
        metadata: ContentSource,
        previous: Handle
    ): ContentSource {
        return when (type) {
            0 -> {
                executeCropWithMetadata(context, effect as CropData, metadata as CropMetadata, previous)
            }

            else -> {
                executeFilterWithMetadata(context, effect as FilterSettings, metadata as Metadata, previous)
            }
        }
    }

    /**
     * Builds a crop. A new image with the input's extent becomes the render target, and a unit
     * rectangle drawn with CropMaterial samples the input through the named mask, with its
     * a_imageUv values coming from transformMesh.
     */
    suspend fun executeCrop(context: EffectContext, effect: CropData, input: Handle, layers: EffectInput): CropMetadata {
        val masksKey = CropMasks.LOG
        val masks = (context.resource(masksKey)
            ?: throw IllegalStateException("No such resource: ${masksKey.type}")) as CropMasks

        // A name with no entry throws IllegalStateException; an entry that is not a Handle throws
        // ClassCastException from the cast.
        val maskHandle = masks.masks[effect.name] as Handle? ?: throw IllegalStateException("No crop mask available: ${effect.name}")

        val imagesKey = ImageStore.LOGGER
        val images = (context.resource(imagesKey)
            ?: throw IllegalStateException("No such resource: ${imagesKey.type}")) as ImageStore
        val meshKey = MeshStore.LOG
        val meshStore = (context.resource(meshKey)
            ?: throw IllegalStateException("No such resource: ${meshKey.type}")) as MeshStore
        val materialKey = MaterialStore.KEY
        val matStore = (context.resource(materialKey)
            ?: throw IllegalStateException("No such resource: ${materialKey.type}")) as MaterialStore
        val assetsKey = AssetManager.logger
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException("No such resource: ${assetsKey.type}")) as AssetManager

        // wait for the state of the input image
        assets.observeState(fromStorageId(AppHelpers.unwrapHandleKey(input), typeOf<Image>()))?.firstOrNull { it != null }

        val r = images.findItem(AppHelpers.unwrapHandleKey(input))

        // A missing item and an item without texture info both end in IllegalArgumentException.
        val texInfo = r?.textureInfo
            ?: throw IllegalArgumentException("TextureInfo is required for input Image")

        // The new image gets the input's extent, so output and input have the same pixel size.
        val config = AssetConfig(texInfo.extent, effect.id, "CropEffect")
        val creation = assets.load(Image::class, "", config)
        val createdHandle = creation.handle
        // Both awaits suspend until the created asset's metadata and contents are ready, so the
        // handle is loaded before the target refers to it.
        val created = creation.metadata.await()
        val loaded = creation.asset.await()
        val cropImageMetadata = createdHandle

        // One layer bit is allocated per effect and attached to both the target entity and the
        // quad entity; the cast throws if layers is not a LayerIdAllocator.
        val p = (layers as LayerIdAllocator).allocateBit()

        val commands = context.commands()
        val overlay = DispatchHandler.createTargetWithOptions(texInfo.extent.width, texInfo.extent.height, TextureTarget(cropImageMetadata))

        // ConfigState carries effect.isEnabled on both entities, so a disabled crop still keeps
        // its entities and store entries.
        val cropEntity = commands.createWith(
            overlay,
            p,
            ConfigState(effect.isEnabled)
        ).entity

        val scale = effect.boundsFactor
        val rect = effect.bounds
        // Each rect value is scaled by its own component: left by x, top by y, right by z, bottom
        // by w. For example, left 0.25 with scale.x 800 gives 200.
        val cropMesh = Scaling.rectOf(
            rect.left * scale.x,
            rect.top * scale.y,
            rect.right * scale.z,
            rect.bottom * scale.w,
            true
        ).toMesh()
        // The frame mesh is stored under its own handle so updates can overwrite it by key and
        // process can release it.
        val cropMeshHandle = meshStore.add(cropMesh)

        // originalMesh names the triangle mesh whose UVs the crop samples; it must already be in
        // the mesh store, or this throws.
        val cropQuad = meshStore.findItem(AppHelpers.unwrapHandleKey(effect.originalMesh))
            ?: throw IllegalStateException("No source mesh")

        val resultItem = transformMesh(cropQuad, cropMesh, effect.inCropTransform.localMatrix)
        // The corners are reordered again into the constructor's argument order, and pts fixes by
        // index which rectangle vertex receives which UV; changing either order changes which
        // corner of the input lands where.
        val rotated = Quad(resultItem.bottomLeft, resultItem.bottomRight, resultItem.topLeft, resultItem.topRight)
        val pts = listOf(rotated.bottomLeft, rotated.topLeft, rotated.topRight, rotated.bottomRight)

        // A new unit rectangle is built, so the quad's positions are fixed and only its a_imageUv
        // attribute carries the crop.
        val a8 = Rectangle(1f, 1f).toMesh().toData()

        // Two float components per vertex under the name a_imageUv; the update path writes the
        // same attribute.
        val position = MeshVertexAttribute(2, GlConstants.VEC2_FLOAT, "a_imageUv")
        val uvs = pts.map { j(it.x, it.y) }
        a8.put(position, Vec2(uvs))

        val quadMesh2 = meshStore.add(a8.build())
        val matId = matStore.add(CropMaterial(maskHandle, input))
        val quadEntity = context.commands().createWith(
            MaterialMeshBundle(quadMesh2, matId),
            p,
            ConfigState(effect.isEnabled)
        ).entity

        // A disabled crop still creates the image and entities; only the reported output falls
        // back to input, so the next effect reads the unmodified image.
        val outWithMeta = if (effect.isEnabled) {
            cropImageMetadata
        } else {
            input
        }

        // The arguments follow the positional order that executeCropWithMetadata uses when it
        // rebuilds from renderLayer, cameraEntity, entity, meshHandle, cropMeshHandle and
        // materialHandle, followed by the created image and the output.
        return CropMetadata(
            p,
            cropEntity,
            quadEntity,
            quadMesh2,
            cropMeshHandle,
            matId,
            cropImageMetadata,
            outWithMeta
        )
    }

    /**
     * Builds a filter pass: a unit rectangle drawn with FilterMaterial over the input, rendered
     * into a new image with the input's extent, with strength passed to the material as given.
     */
    suspend fun executeFilter(
        context: EffectContext,
        effect: FilterSettings,
        input: Handle,
        layers: EffectInput
    ): Metadata {
        val filtersKey = FilterLibrary.LOG
        val filters = (context.resource(filtersKey)
            ?: throw IllegalStateException("No such resource: ${filtersKey.type}")) as FilterLibrary

        var filter = effect.filterName?.let { filters.getFilter(it) }
        // without the requested filter the first available one is used and the result stays hidden
        val fallback = filter == null
        // For example, a null filterName makes fallback true, so both ConfigState values below are
        // false and the returned output is the input handle.
        if (filter == null) {
            for (candidate in FilterType.entries) {
                filter = filters.getFilter(candidate)
                if (filter != null) {
                    break
                }
            }
            // A library with no resolvable entry throws here, before any image or entity is
            // created.
            if (filter == null) {
                throw IllegalStateException("No filter available")
            }
        }

        val imagesKey = ImageStore.LOGGER
        val images = (context.resource(imagesKey)
            ?: throw IllegalStateException("No such resource: ${imagesKey.type}")) as ImageStore
        val meshKey = MeshStore.LOG
        val meshStore = (context.resource(meshKey)
            ?: throw IllegalStateException("No such resource: ${meshKey.type}")) as MeshStore
        val materialKey = MaterialStore.KEY
        val matStore = (context.resource(materialKey)
            ?: throw IllegalStateException("No such resource: ${materialKey.type}")) as MaterialStore
        val assetsKey = AssetManager.logger
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException("No such resource: ${assetsKey.type}")) as AssetManager

        // wait for the state of the input image
        assets.observeState(fromStorageId(AppHelpers.unwrapHandleKey(input), typeOf<Image>()))?.firstOrNull { it != null }

        val tr = (images.findItem(AppHelpers.unwrapHandleKey(input)))?.textureInfo
            ?: throw IllegalArgumentException("TextureInfo is required for input Image")

        // The output image has the same extent as the input and is tagged with the effect's id.
        val config = AssetConfig(tr.extent, effect.id, "FilterEffect")
        val creation = assets.load(Image::class, "", config)
        val createdHandle = creation.handle
        val created = creation.metadata.await()
        val loaded = creation.asset.await()
        val texOutputMeta = createdHandle

        // The layer bit is shared by the target entity and the filter quad.
        val renderLayer = (layers as LayerIdAllocator).allocateBit()

        val commands = context.commands()
        val overlay = DispatchHandler.createTargetWithOptions(tr.extent.width, tr.extent.height, TextureTarget(texOutputMeta))
        // Visibility follows !fallback; no enabled flag from FilterSettings is read in this path.
        val overlayEntity = commands.createWith(
            overlay,
            renderLayer,
            ConfigState(!fallback)
        ).entity

        // No UV attribute is overridden here, unlike the crop path.
        val q = meshStore.add(Rectangle(1f, 1f).toMesh())

        val matId = matStore.add(FilterMaterial(input, filter, effect.strength))

        val matEntity = context.commands().createWith(
            MaterialMeshBundle(
                q,
                matId,
                visibility = ConfigState(!fallback)
            ),
            renderLayer
        ).entity

        // Positional order is layer, target entity, quad entity, output, mesh, material, created
        // image; executeFilterWithMetadata rebuilds it in the same order.
        return Metadata(
            renderLayer,
            overlayEntity,
            matEntity,
            if (!fallback) texOutputMeta else input,
            q,
            matId,
            texOutputMeta
        )
    }

    /**
     * Updates a crop in place: the target entity, quad entity, mesh keys and material key stay the
     * same while their contents are replaced, and a newly created image becomes the target.
     */
    suspend fun executeCropWithMetadata(context: EffectContext, effect: CropData, metadata: CropMetadata, input: Handle): CropMetadata {
        val masksKey = CropMasks.LOG
        val masks = (context.resource(masksKey)
            ?: throw IllegalStateException("No such resource: ${masksKey.type}")) as CropMasks
        val assetsKey = AssetManager.logger
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException("No such resource: ${assetsKey.type}")) as AssetManager
        val imagesKey = ImageStore.LOGGER
        val images = (context.resource(imagesKey)
            ?: throw IllegalStateException("No such resource: ${imagesKey.type}")) as ImageStore

        // wait for the state of the input image
        assets.observeState(fromStorageId(AppHelpers.unwrapHandleKey(input), typeOf<Image>()))?.firstOrNull { it != null }

        val texInfo = (images.findItem(AppHelpers.unwrapHandleKey(input)))?.textureInfo
            ?: throw IllegalArgumentException("TextureInfo is required for input Image")

        val config = AssetConfig(texInfo.extent, effect.id, "CropEffect")
        val creation = assets.load(Image::class, "", config)
        val createdHandle = creation.handle
        val created = creation.metadata.await()
        val loaded = creation.asset.await()
        val cropImage = createdHandle

        val cropEntityCommands = context.commands().of(metadata.cameraEntity)
        val overlay = DispatchHandler.createTargetWithOptions(texInfo.extent.width, texInfo.extent.height, TextureTarget(cropImage))
        // A target bound to the newly created image is added to the existing target entity
        // together with the enabled state.
        cropEntityCommands.addBundles(overlay, ConfigState(effect.isEnabled))

        // This check runs after the new image and target were issued, so a missing mask throws
        // only after those steps.
        val maskHandle = masks.masks[effect.name] as Handle? ?: throw IllegalStateException("No crop mask available: ${effect.name}")

        val meshKey = MeshStore.LOG
        val meshStore = (context.resource(meshKey)
            ?: throw IllegalStateException("No such resource: ${meshKey.type}")) as MeshStore
        val materialKey = MaterialStore.KEY
        val matStore = (context.resource(materialKey)
            ?: throw IllegalStateException("No such resource: ${materialKey.type}")) as MaterialStore

        val scale = effect.boundsFactor
        val rect = effect.bounds
        val cropMesh = Scaling.rectOf(
            rect.left * scale.x,
            rect.top * scale.y,
            rect.right * scale.z,
            rect.bottom * scale.w,
            true
        ).toMesh()
        // Overwrites the frame mesh under its existing key, so cropMeshHandle stays valid without
        // a new add.
        meshStore.putItem(AppHelpers.unwrapHandleKey(metadata.cropMeshHandle), cropMesh)

        val sourceMesh = meshStore.findItem(AppHelpers.unwrapHandleKey(effect.originalMesh))
            ?: throw IllegalStateException("No source mesh")

        val resultItem = transformMesh(sourceMesh, cropMesh, effect.inCropTransform.localMatrix)
        val rotated = Quad(resultItem.bottomLeft, resultItem.bottomRight, resultItem.topLeft, resultItem.topRight)

        val meshHandle = metadata.meshHandle
        // The existing quad's data is reused, keeping its positions and other attributes; only
        // a_imageUv is replaced.
        val mesh = meshStore.findItem(AppHelpers.unwrapHandleKey(meshHandle))
            ?: throw IllegalStateException("no mesh found")

        val materialHandle = metadata.materialHandle
        // The result is discarded; the lookup only checks that the key still holds a CropMaterial
        // and throws otherwise.
        matStore.findItem(AppHelpers.unwrapHandleKey(materialHandle)) as? CropMaterial
            ?: throw IllegalStateException("no material found")

        val builder = mesh.toData()
        val position = MeshVertexAttribute(2, GlConstants.VEC2_FLOAT, "a_imageUv")
        val uvs = listOf(rotated.bottomLeft, rotated.topLeft, rotated.topRight, rotated.bottomRight).map { j(it.x, it.y) }
        builder.put(position, Vec2(uvs))
        val quadMesh = builder.build()

        val material = CropMaterial(maskHandle, input)
        // Both writes go under the old keys, so the handles held in metadata and in the entities
        // stay the same.
        meshStore.putItem(AppHelpers.unwrapHandleKey(meshHandle), quadMesh)
        matStore.putItem(AppHelpers.unwrapHandleKey(materialHandle), material)

        // Only the enabled state is re-added to the quad entity; its mesh and material handles are
        // left as they were.
        context.commands().of(metadata.entity)
            .addBundles(ConfigState(effect.isEnabled))

        val output = if (effect.isEnabled) cropImage else input

        // Every recorded handle and entity is carried over; only the created image and the output
        // change.
        return CropMetadata(
            metadata.renderLayer,
            metadata.cameraEntity,
            metadata.entity,
            metadata.meshHandle,
            metadata.cropMeshHandle,
            metadata.materialHandle,
            cropImage,
            output
        )
    }

    /**
     * Updates a filter in place. Unlike the crop update, it finds the material key through the
     * quad entity's MaterialHandle component rather than through metadata.materialHandle.
     */
    suspend fun executeFilterWithMetadata(context: EffectContext, effect: FilterSettings, metadata: Metadata, input: Handle): Metadata {
        val imagesKey = ImageStore.LOGGER
        val images = (context.resource(imagesKey)
            ?: throw IllegalStateException("No such resource: ${imagesKey.type}")) as ImageStore
        val assetsKey = AssetManager.logger
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException("No such resource: ${assetsKey.type}")) as AssetManager

        // wait for the state of the input image
        assets.observeState(fromStorageId(AppHelpers.unwrapHandleKey(input), typeOf<Image>()))?.firstOrNull { it != null }

        val tr = (images.findItem(AppHelpers.unwrapHandleKey(input)))?.textureInfo
            ?: throw IllegalArgumentException("TextureInfo is required for input Image")

        // Each update creates a new output image, even when the extent and filter are unchanged.
        val config = AssetConfig(tr.extent, effect.id, "FilterEffect")
        val creation = assets.load(Image::class, "", config)
        val createdHandle = creation.handle
        val created = creation.metadata.await()
        val loaded = creation.asset.await()
        val texOutputMeta = createdHandle

        val filtersKey = FilterLibrary.LOG
        val filters = (context.resource(filtersKey)
            ?: throw IllegalStateException("No such resource: ${filtersKey.type}")) as FilterLibrary

        var filter = effect.filterName?.let { filters.getFilter(it) }
        // without the requested filter the first available one is used and the result stays hidden
        val fallback = filter == null
        if (filter == null) {
            for (candidate in FilterType.entries) {
                filter = filters.getFilter(candidate)
                if (filter != null) {
                    break
                }
            }
            if (filter == null) {
                throw IllegalStateException("No filter available")
            }
        }

        val materialKey = MaterialStore.KEY
        val matStore = (context.resource(materialKey)
            ?: throw IllegalStateException("No such resource: ${materialKey.type}")) as MaterialStore

        // A missing component throws before the material store is touched.
        val match = context.queryComponent(metadata.entity, MaterialHandle) { }
            ?: throw IllegalStateException("No material for filter effect update")
        val materialComponent = match.component

        // The lookup result is discarded; it only checks that the key still holds a
        // FilterMaterial.
        matStore.findItem(AppHelpers.unwrapHandleKey(materialComponent.getHandle())) as? FilterMaterial
            ?: throw IllegalStateException("No material for filter effect update")

        // The replacement material takes the resolved filter, which may be the fallback one, along
        // with the current strength, and is stored under the same key.
        val material = FilterMaterial(input, filter, effect.strength)
        matStore.putItem(AppHelpers.unwrapHandleKey(materialComponent.getHandle()), material)

        val overlayCommands = context.commands().of(metadata.cameraEntity)
        val overlay = DispatchHandler.createTargetWithOptions(tr.extent.width, tr.extent.height, TextureTarget(texOutputMeta))
        // The new target and the visibility driven by fallback go on the existing target entity.
        overlayCommands.addBundles(overlay, ConfigState(!fallback))

        context.commands().of(metadata.entity)
            .addBundles(ConfigState(!fallback))

        // With a fallback filter both entities are hidden and the input is reported as output,
        // though the new image is still created and recorded last.
        val output = if (!fallback) texOutputMeta else input

        // meshHandle and materialHandle are copied from metadata, not from the queried component.
        return Metadata(
            metadata.renderLayer,
            metadata.cameraEntity,
            metadata.entity,
            output,
            metadata.meshHandle,
            metadata.materialHandle,
            texOutputMeta
        )
    }
}
