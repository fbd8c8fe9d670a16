package app.render8

import Hm.d_2
import Hm.e_2
import Hm.j
import Hm.k_2
import Hm.l_2

import androidx.datastore.preferences.protobuf.b0_2

import assets.AssetManager
import assets.ResolvedAsset

import common.idSetOf

import app.asset3.AssetConfig

import crop.CropMasks

import render.material.CropMaterial
import render.material.FilterMaterial

import filters.FilterLibrary

import geometry.height
import geometry.left
import geometry.top
import geometry.width

import handles.Handle

import assets.Image
import image.ImageStore

import kotlin.jvm.internal.q_2

import kotlinx.coroutines.flow.firstOrNull

import app.markers.RenderLayersComponent

import material.MaterialComponent
import material.MaterialStore

import app.mesh.Mesh
import app.mesh.MeshStore
import mesh.Quad
import mesh.VertexAttribute
import mesh.VertexAttributeValue
import mesh.rectangleMesh

import app.render.EffectInput
import pipeline.RenderLayerInput

import presets.FilterType

import primitives.Primitives

import query.findComponent

import refs.assetKey
import refs.toId
import refs.toRef

import app.render10.MaterialMeshBundle

import app.coroutines.EffectContext

import sprites.sprite
import sprites.tintedSprite

import stores.findAsset
import stores.removeAsset
import stores.replaceAsset

import types.Tint
import types.UniqueId
import types.generate

import util.Outlines

import vertex.ComponentTypes

import visibility.Visibility

/**
 * Runs the crop effect when [type] is 0 and the filter effect for any other value.
 */
class EffectProcessor(
    @JvmField val type: Int
) : EventHandler {
    companion object {
        /**
         * Any nonzero type selects the filter path, so 2 acts like any other nonzero value.
         */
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
            // Fails with IllegalArgumentException unless source has exactly four vertices. A
            // missing position or UV attribute also fails through requireNotNull, and a value of
            // another kind fails the cast.
            require(source.vertexCount() == 4)

            val positions = requireNotNull(source.attribute(q_2.G())).value() as VertexAttributeValue.Vec3

            val posTransformed: List<l_2> = positions.values.map {
                val input = l_2(
                    it.e,
                    it.L,
                    it.M,
                    1f
                )

                val output = l_2()

                // The bits are tested in the order 4, 8, 2, and the first set bit wins. With 4
                // set, the position is copied unchanged whatever else is set.
                val flags = transform.e
                when {
                    (flags and 4) != 0 -> {
                        output.e = input.e
                        output.L = input.L
                        output.M = input.M
                        output.N = input.N
                    }

                    (flags and 8) != 0 -> {
                        // Only X, Y, Z and the input N are read here, and every other entry of
                        // transform is ignored. N stays 1.
                        output.e = d_2.d(transform.X, input.N, input.e)
                        output.L = d_2.d(transform.Y, input.N, input.L)
                        output.M = d_2.d(transform.Z, input.N, input.M)
                        output.N = input.N
                    }

                    (flags and 2) != 0 -> {
                        // N is copied, so O, S, W and a0 are not read in this branch.
                        output.e = d_2.d(transform.L, input.e, d_2.d(transform.P, input.L, d_2.d(transform.T, input.M, transform.X * input.N)))
                        output.L = d_2.d(transform.M, input.e, d_2.d(transform.Q, input.L, d_2.d(transform.U, input.M, transform.Y * input.N)))
                        output.M = d_2.d(transform.N, input.e, d_2.d(transform.R, input.L, d_2.d(transform.V, input.M, transform.Z * input.N)))
                        output.N = input.N
                    }

                    else -> {
                        // In this branch all sixteen entries are read and N is recomputed. The x
                        // and y taken from posTransformed below are used as they are, without
                        // dividing by N.
                        output.e = d_2.d(transform.L, input.e, d_2.d(transform.P, input.L, d_2.d(transform.T, input.M, transform.X * input.N)))
                        output.L = d_2.d(transform.M, input.e, d_2.d(transform.Q, input.L, d_2.d(transform.U, input.M, transform.Y * input.N)))
                        output.M = d_2.d(transform.N, input.e, d_2.d(transform.R, input.L, d_2.d(transform.V, input.M, transform.Z * input.N)))
                        output.N = d_2.d(transform.O, input.e, d_2.d(transform.S, input.L, d_2.d(transform.W, input.M, transform.a0 * input.N)))
                    }
                }

                output
            }

            val uv = requireNotNull(source.attribute(q_2.H())).value() as VertexAttributeValue.Vec2
            val uvList = uv.values
            val cropPos = requireNotNull(frame.attribute(q_2.G())).value() as VertexAttributeValue.Vec3
            val cropPosList = cropPos.values

            // Without an index buffer, the first three vertices form the triangle. Only three
            // indices are used, so the UV mapping comes from one triangle of source.
            val inds = source.indices() ?: intArrayOf(0, 1, 2)

            // Only the x and y of the transformed points and of the frame positions take part, so
            // z is dropped after transforming.
            val p0 = posTransformed[inds[0]]
            val p1 = posTransformed[inds[1]]
            val p2 = posTransformed[inds[2]]
            val t0 = uvList[inds[0]]
            val t1 = uvList[inds[1]]
            val t2 = uvList[inds[2]]

            val transformedPointMapped = cropPosList.map { p ->
                // barycentric interpolation of the triangle's UVs at the frame vertex
                val p0x = p0.e
                val p0y = p0.L
                val t0x = t0.e
                val t0y = t0.L

                val p1x = p1.e
                val p1y = p1.L
                val t1x = t1.e
                val t1y = t1.L

                val p2x = p2.e
                val p2y = p2.L
                val t2x = t2.e
                val t2y = t2.L

                val px = p.e
                val py = p.L

                val a = j()

                val de2 = p1y - p2y
                val da2 = p2x - p1x
                val de1 = p0x - p2x
                val dp2 = py - p2y
                val dp1 = px - p2x
                val da1 = p0y - p2y

                // The denominator is zero when the three transformed points are collinear. Float
                // division then gives an infinite deter, and the weights become infinite or NaN
                // without any exception.
                val deter = 1.0f / (da2 * da1 + de2 * de1)

                val w0 = Outlines.scaledSum(da2, dp2, de2 * dp1, deter)
                val w1 = b0_2.a(da1, dp1, de1 * dp2, deter)
                // The three weights sum to 1. For example, w0 = 0.25 and w1 = 0.5 give w2 = 0.25,
                // and u is then 0.25·t0x + 0.5·t1x + 0.25·t2x.
                val w2 = 1.0f - w0 - w1

                a.e = t2x * w2 + (t1x * w1 + t0x * w0)
                app.support.L = w2 * t2y + (w1 * t1y + w0 * t0y)

                a
            }

            // The frame must have exactly four positions. The result lists the frame vertices in
            // the order 1, 2, 0, 3.
            require(transformedPointMapped.size == 4)
            return Quad(
                k_2(transformedPointMapped[1]),
                k_2(transformedPointMapped[2]),
                k_2(transformedPointMapped[0]),
                k_2(transformedPointMapped[3]),
            )
        }
    }

    /**
     * Removes the entities and the mesh and material assets recorded in the metadata. The metadata
     * must be the kind produced for this type, or the cast throws.
     */
    override fun bindInputs(
        context: EffectContext,
        metadata: ContentSource
    ) {
        when (type) {
            0 -> {
                val metadata = metadata as CropMetadata

                val meshKey = MeshStore.KEY
                val meshes = (context.resource(meshKey)
                    ?: throw IllegalStateException(Outlines.prefixedClassName(meshKey.type, "No such resource: "))) as MeshStore
                val materialKey = MaterialStore.KEY
                val materials = (context.resource(materialKey)
                    ?: throw IllegalStateException(Outlines.prefixedClassName(materialKey.type, "No such resource: "))) as MaterialStore

                context.commands().of(metadata.cameraEntity).destroy()
                context.commands().of(metadata.entity).destroy()

                meshes.removeAsset(metadata.meshHandle)
                meshes.removeAsset(metadata.cropMeshHandle)
                materials.removeAsset(metadata.materialHandle)
            }

            else -> {
                val metadata = metadata as Metadata

                val meshKey = MeshStore.KEY
                val meshes = (context.resource(meshKey)
                    ?: throw IllegalStateException(Outlines.prefixedClassName(meshKey.type, "No such resource: "))) as MeshStore
                val materialKey = MaterialStore.KEY
                val materials = (context.resource(materialKey)
                    ?: throw IllegalStateException(Outlines.prefixedClassName(materialKey.type, "No such resource: "))) as MaterialStore

                materials.removeAsset(metadata.materialHandle)
                meshes.removeAsset(metadata.meshHandle)

                context.commands().of(metadata.entity).destroy()
                context.commands().of(metadata.cameraEntity).destroy()
            }
        }
    }

    override suspend fun run(
        context: EffectContext,
        effect: Any,
        input: Handle,
        output: EffectInput
    ): ContentSource {
        // effect must be CropData when type is 0 and FilterSettings otherwise; a mismatch throws
        // ClassCastException.
        return when (type) {
            0 -> {
                executeCrop(context, effect as CropData, input, output)
            }

            else -> {
                executeFilter(context, effect as FilterSettings, input, output)
            }
        }
    }

    override suspend fun runWithMetadata(
        context: EffectContext,
        effect: Any,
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

    suspend fun executeCrop(context: EffectContext, effect: CropData, input: Handle, layers: EffectInput): CropMetadata {
        val masksKey = CropMasks.KEY
        val masks = (context.resource(masksKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(masksKey.type, "No such resource: "))) as CropMasks

        // The mask is looked up before anything else is created, so an unknown shape throws before
        // any image, mesh or entity exists.
        val maskHandle = masks.masks[effect.shape] ?: throw IllegalStateException("No crop mask available: ${effect.shape}")

        val imagesKey = ImageStore.KEY
        val images = (context.resource(imagesKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(imagesKey.type, "No such resource: "))) as ImageStore
        val meshKey = MeshStore.KEY
        val meshStore = (context.resource(meshKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(meshKey.type, "No such resource: "))) as MeshStore
        val materialKey = MaterialStore.KEY
        val matStore = (context.resource(materialKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(materialKey.type, "No such resource: "))) as MaterialStore
        val assetsKey = AssetManager.KEY
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(assetsKey.type, "No such resource: "))) as AssetManager

        // wait for the state of the input image
        assets.stateOf(assetKey(input.toId(), Image::class))?.firstOrNull { it != null }

        // The wait above is skipped when stateOf returns null. It also ends without error if the
        // flow completes with no non-null state, and this lookup then throws when texture info is
        // missing.
        val r = images.findAsset(input) as Image?

        val texInfo = r?.data()?.textureInfo()
            ?: throw IllegalArgumentException("TextureInfo is required for input Image")

        val config = AssetConfig(texInfo, effect.label, "CropEffect", idSetOf(input.toId()))
        UniqueId.generate()
        // Suspends until the new image is both created and loaded. Its handle becomes the sprite
        // texture and, when enabled, the output.
        val creation = assets.create(Image::class, "", config)
        val createdHandle = creation.handle()
        val created = creation.created().await()
        val loaded = creation.loaded().await()
        val cropImageMetadata = ResolvedAsset(createdHandle, created, loaded).handle()

        val p = (layers as RenderLayerInput).renderLayer()

        val commands = context.commands()
        // The sprite takes the input texture's width and height, so the output keeps the input's
        // size.
        val overlay = tintedSprite(cropImageMetadata.toRef(), texInfo.width(), texInfo.height(), Tint.DEFAULT)

        val cropEntity = commands.spawn(
            overlay,
            RenderLayersComponent.of(p),
            if (effect.enabled) Visibility.Visible else Visibility.Hidden
        ).id()

        val scale = effect.scale
        val rect = effect.rect
        // Each rect value is scaled by its own component: left by x, top by y, width by z, height
        // by w. For example, left 0.25 with scale.x 800 gives 200.
        val cropMesh = rectangleMesh(
            rect.left * scale.x,
            rect.top * scale.y,
            rect.width * scale.z,
            rect.height * scale.w,
            true
        ).build()
        // The handle is kept in the metadata so an update can replace this mesh in place and
        // bindInputs can remove it.
        val cropMeshHandle = meshStore.insert(cropMesh)

        val cropQuad = meshStore.findAsset(effect.sourceMesh) as Mesh?
            ?: throw IllegalStateException("No source mesh")

        val resultItem = transformMesh(cropQuad, cropMesh, effect.transform.matrix())
        // The corner rotation here and the list order below together decide which unit-quad vertex
        // gets which UV. Both must stay identical to executeCropWithMetadata.
        val rotated = Quad(resultItem.c, resultItem.d, resultItem.a, resultItem.b)
        val pts = listOf(rotated.c, rotated.a, rotated.b, rotated.d)

        val a8 = Primitives.instance().unitQuad().toBuilder()

        ComponentTypes.ensureLoaded()
        // The attribute is matched by its name, so "a_imageUv" and its two float components must
        // match executeCropWithMetadata.
        val position = VertexAttribute(2, ComponentTypes.FLOAT, "a_imageUv")
        val uvs = pts.map { j(it.e, it.L) }
        a8.set(position, VertexAttributeValue.Vec2(uvs))

        val quadMesh2 = meshStore.add(a8.build())
        val matId = matStore.add(CropMaterial(maskHandle, input))
        val quadEntity = context.commands().spawn(
            MaterialMeshBundle(quadMesh2, matId),
            RenderLayersComponent.of(p),
            if (effect.enabled) Visibility.Visible else Visibility.Hidden
        ).id()

        // A disabled crop still builds its image and hidden entities, but passes the input handle
        // on unchanged.
        val outWithMeta = if (effect.enabled) {
            cropImageMetadata.toRef()
        } else {
            input
        }

        // cropEntity fills the cameraEntity slot and quadEntity fills the entity slot. bindInputs
        // and executeCropWithMetadata rely on this mapping to reach the sprite and the masked
        // quad.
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

    suspend fun executeFilter(
        context: EffectContext,
        effect: FilterSettings,
        input: Handle,
        layers: EffectInput
    ): Metadata {
        val filtersKey = FilterLibrary.KEY
        val filters = (context.resource(filtersKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(filtersKey.type, "No such resource: "))) as FilterLibrary

        var filter = effect.filter?.let { filters.find(it) }
        // without the requested filter the first available one is used and the result stays hidden
        val fallback = filter == null
        // Candidates are tried in FilterType.entries order. If the library holds none of them, the
        // effect fails with IllegalStateException.
        if (filter == null) {
            for (candidate in FilterType.entries) {
                filter = filters.find(candidate)
                if (filter != null) {
                    break
                }
            }
            if (filter == null) {
                throw IllegalStateException("No filter available")
            }
        }

        val imagesKey = ImageStore.KEY
        val images = (context.resource(imagesKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(imagesKey.type, "No such resource: "))) as ImageStore
        val meshKey = MeshStore.KEY
        val meshStore = (context.resource(meshKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(meshKey.type, "No such resource: "))) as MeshStore
        val materialKey = MaterialStore.KEY
        val matStore = (context.resource(materialKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(materialKey.type, "No such resource: "))) as MaterialStore
        val assetsKey = AssetManager.KEY
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(assetsKey.type, "No such resource: "))) as AssetManager

        // wait for the state of the input image
        assets.stateOf(assetKey(input.toId(), Image::class))?.firstOrNull { it != null }

        val tr = (images.findAsset(input) as Image?)?.data()?.textureInfo()
            ?: throw IllegalArgumentException("TextureInfo is required for input Image")

        val config = AssetConfig(tr, effect.label, "FilterEffect", idSetOf(input.toId()))
        UniqueId.generate()
        val creation = assets.create(Image::class, "", config)
        val createdHandle = creation.handle()
        val created = creation.created().await()
        val loaded = creation.loaded().await()
        val texOutputMeta = ResolvedAsset(createdHandle, created, loaded).handle()

        val renderLayer = (layers as RenderLayerInput).renderLayer()

        val commands = context.commands()
        val overlay = sprite(texOutputMeta.toRef(), tr.width(), tr.height())
        // In fallback both entities are hidden, and the input handle is returned as the output
        // instead of the new image.
        val overlayEntity = commands.spawn(
            overlay,
            RenderLayersComponent.of(renderLayer),
            if (fallback) Visibility.Hidden else Visibility.Visible
        ).id()

        // Each filter instance adds its own unit-quad mesh, which bindInputs removes through
        // meshHandle.
        val q = meshStore.add(Primitives.instance().unitQuad())

        val matId = matStore.add(FilterMaterial(input, filter, effect.intensity))

        val matEntity = context.commands().spawn(
            MaterialMeshBundle(
                q,
                matId,
                visibility = if (fallback) Visibility.Hidden else Visibility.Visible
            ),
            RenderLayersComponent.of(renderLayer)
        ).id()

        // overlayEntity fills cameraEntity, matEntity fills entity, and q fills meshHandle. The
        // update path finds the material through entity, and bindInputs removes q and matId.
        return Metadata(
            renderLayer,
            overlayEntity,
            matEntity,
            if (!fallback) texOutputMeta.toRef() else input,
            q,
            matId,
            texOutputMeta
        )
    }

    /**
     * Reuses the entities and the mesh and material handles from metadata and replaces their
     * contents. Only the output image is new on each call.
     */
    suspend fun executeCropWithMetadata(context: EffectContext, effect: CropData, metadata: CropMetadata, input: Handle): CropMetadata {
        val masksKey = CropMasks.KEY
        val masks = (context.resource(masksKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(masksKey.type, "No such resource: "))) as CropMasks
        val assetsKey = AssetManager.KEY
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(assetsKey.type, "No such resource: "))) as AssetManager
        val imagesKey = ImageStore.KEY
        val images = (context.resource(imagesKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(imagesKey.type, "No such resource: "))) as ImageStore

        // wait for the state of the input image
        assets.stateOf(assetKey(input.toId(), Image::class))?.firstOrNull { it != null }

        val texInfo = (images.findAsset(input) as Image?)?.data()?.textureInfo()
            ?: throw IllegalArgumentException("TextureInfo is required for input Image")

        val config = AssetConfig(texInfo, effect.label, "CropEffect", idSetOf(input.toId()))
        UniqueId.generate()
        val creation = assets.create(Image::class, "", config)
        val createdHandle = creation.handle()
        val created = creation.created().await()
        val loaded = creation.loaded().await()
        val cropImage = ResolvedAsset(createdHandle, created, loaded).handle()

        val cropEntityCommands = context.commands().of(metadata.cameraEntity)
        val overlay = tintedSprite(cropImage.toRef(), texInfo.width(), texInfo.height(), Tint.DEFAULT)
        cropEntityCommands.insert(overlay, if (effect.enabled) Visibility.Visible else Visibility.Hidden)

        val maskHandle = masks.masks[effect.shape] ?: throw IllegalStateException("No crop mask available: ${effect.shape}")

        val meshKey = MeshStore.KEY
        val meshStore = (context.resource(meshKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(meshKey.type, "No such resource: "))) as MeshStore
        val materialKey = MaterialStore.KEY
        val matStore = (context.resource(materialKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(materialKey.type, "No such resource: "))) as MaterialStore

        val scale = effect.scale
        val rect = effect.rect
        val cropMesh = rectangleMesh(
            rect.left * scale.x,
            rect.top * scale.y,
            rect.width * scale.z,
            rect.height * scale.w,
            true
        ).build()
        // The mesh is replaced under the same handle, so metadata.cropMeshHandle stays valid.
        meshStore.replaceAsset(metadata.cropMeshHandle, cropMesh)

        val sourceMesh = meshStore.findAsset(effect.sourceMesh) as Mesh?
            ?: throw IllegalStateException("No source mesh")

        val resultItem = transformMesh(sourceMesh, cropMesh, effect.transform.matrix())
        val rotated = Quad(resultItem.c, resultItem.d, resultItem.a, resultItem.b)

        val meshHandle = metadata.meshHandle
        val mesh = meshStore.findAsset(meshHandle) as Mesh?
            ?: throw IllegalStateException("no mesh found")

        val materialHandle = metadata.materialHandle
        // Only checks that the stored material is a CropMaterial. The value is discarded, and the
        // material is rebuilt below.
        matStore.get(materialHandle.toId()) as? CropMaterial
            ?: throw IllegalStateException("no material found")

        val builder = mesh.toBuilder()
        ComponentTypes.ensureLoaded()
        val position = VertexAttribute(2, ComponentTypes.FLOAT, "a_imageUv")
        val uvs = listOf(rotated.c, rotated.a, rotated.b, rotated.d).map { j(it.e, it.L) }
        builder.set(position, VertexAttributeValue.Vec2(uvs))
        val quadMesh = builder.build()

        val material = CropMaterial(maskHandle, input)
        // The same handles are reused, so the entity's MaterialMeshBundle points at the new mesh
        // and material.
        meshStore.replaceAsset(meshHandle, quadMesh)
        matStore.replaceAsset(materialHandle, material)

        context.commands().of(metadata.entity)
            .insert(if (effect.enabled) Visibility.Visible else Visibility.Hidden)

        val output = if (effect.enabled) cropImage.toRef() else input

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
     * Unlike executeFilter, this creates the output image before the filter is looked up.
     */
    suspend fun executeFilterWithMetadata(context: EffectContext, effect: FilterSettings, metadata: Metadata, input: Handle): Metadata {
        val imagesKey = ImageStore.KEY
        val images = (context.resource(imagesKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(imagesKey.type, "No such resource: "))) as ImageStore
        val assetsKey = AssetManager.KEY
        val assets = (context.resource(assetsKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(assetsKey.type, "No such resource: "))) as AssetManager

        // wait for the state of the input image
        assets.stateOf(assetKey(input.toId(), Image::class))?.firstOrNull { it != null }

        val tr = (images.findAsset(input) as Image?)?.data()?.textureInfo()
            ?: throw IllegalArgumentException("TextureInfo is required for input Image")

        val config = AssetConfig(tr, effect.label, "FilterEffect", idSetOf(input.toId()))
        UniqueId.generate()
        val creation = assets.create(Image::class, "", config)
        val createdHandle = creation.handle()
        val created = creation.created().await()
        val loaded = creation.loaded().await()
        val texOutputMeta = ResolvedAsset(createdHandle, created, loaded).handle()

        val filtersKey = FilterLibrary.KEY
        val filters = (context.resource(filtersKey)
            ?: throw IllegalStateException(Outlines.prefixedClassName(filtersKey.type, "No such resource: "))) as FilterLibrary

        var filter = effect.filter?.let { filters.find(it) }
        // without the requested filter the first available one is used and the result stays hidden
        val fallback = filter == null
        if (filter == null) {
            for (candidate in FilterType.entries) {
                filter = filters.find(candidate)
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
            ?: throw IllegalStateException(Outlines.prefixedClassName(materialKey.type, "No such resource: "))) as MaterialStore

        // The predicate accepts any match, so the first MaterialComponent on metadata.entity is
        // used. The material id comes from that component, not from metadata.materialHandle.
        val match = findComponent(context, metadata.entity, MaterialComponent.KEY) { true }
            ?: throw IllegalStateException("No material for filter effect update")
        val materialComponent = match.component as MaterialComponent

        matStore.get(materialComponent.material().toId()) as? FilterMaterial
            ?: throw IllegalStateException("No material for filter effect update")

        val material = FilterMaterial(input, filter, effect.intensity)
        // Written under the same id, so the entity's component picks up the new input, filter and
        // intensity.
        matStore.set(materialComponent.material().toId(), material)

        val overlayCommands = context.commands().of(metadata.cameraEntity)
        val overlay = sprite(texOutputMeta.toRef(), tr.width(), tr.height())
        overlayCommands.insert(overlay, if (fallback) Visibility.Hidden else Visibility.Visible)

        context.commands().of(metadata.entity)
            .insert(if (fallback) Visibility.Hidden else Visibility.Visible)

        val output = if (!fallback) texOutputMeta.toRef() else input

        // Only the output and the texture handle change. The entity, mesh and material handles are
        // carried over.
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
