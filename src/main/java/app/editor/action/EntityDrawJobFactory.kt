/*
 * Builds one draw call per matched entity. It reads the mesh, material and transform from the row,
 * and the optional layer and visibility components from the world. Control runs through mesh
 * lookup, material lookup, vertex then fragment shader lookup, program lookup or link, uniforms,
 * vertex array, vertex and index buffer upload, and textures, and returns null at the first step
 * that finds nothing. The caches are shared state across calls: linked, pending and failed
 * programs keyed by shader pair, vertex arrays keyed by program and mesh, and vertex and index
 * buffers kept per entity. The bind, resize and upload calls touch GL state, so invoke must run
 * where the GL context is current.
 */
package app.editor.action

import android.opengl.GLES20
import app.buffers.GlBufferProvider
import app.cache.BoundedCache as VertexArrayCache
import app.cache.CachedBuffer
import app.cache.IndexCache as ProgramCache
import app.cache.MeshCache as GpuBufferCache
import app.coroutines.EffectContext
import app.exitdialog.RenderItem as DrawCall
import app.export2.Level2
import app.export2.LayerLevelComponent as LayerComponent
import app.extract.ExtractedMaterialHandle as MaterialComponent
import app.gl.Texture
import app.gl.buffer.GlBuffer
import app.gl.buffer.GlBuffers
import app.logging.Logger2 as Logger
import app.markers.RenderLayersComponent as VisibilityMask
import app.mesh.Mesh
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.render6.ExtractedMaterial as MaterialDefinition
import app.shader.Handle
import app.shader.HandleHolder
import app.shader.ShaderSpec
import app.support.AppHelpers
import assets.AssetStoreDelegate as TextureStore
import gl.ActiveTexture
import gl.PreparedUniform as UniformValue
import gl.UniformData
import query.QueryResult3 as QueryRow
import shader.ShaderProgram
import support.createAttributeArray
import syvolia.AssetMapRegistry as MaterialRegistry
import syvolia.StickerRegistryAdapter as ShaderCache
import transform.GlobalTransform
import uniform.UniformArray as UniformSet
import uniform.UniformFactory
import java.nio.ByteBuffer
import java.nio.IntBuffer
import java.util.Arrays

/**
 * Turns one query row (mesh handle, material, global transform) into a DrawCall. Returns null when
 * the mesh, the material definition, either shader stage or a linked program is missing. Programs,
 * vertex arrays and per-entity GPU buffers are cached across calls. The render world's queue
 * ([GameSystem] kind 0) builds it over the render world's stores each pass; the shader stages are
 * the shader store's compiled ones, which the material's handles name.
 */
internal class EntityDrawJobFactory(
    val world: EffectContext,
    val meshStore: MeshStore,
    val textureStore: TextureStore,
    val materialRegistry: MaterialRegistry,
    val programCache: ProgramCache,
    val shaderCache: ShaderCache,
    val vertexArrayCache: VertexArrayCache,
    val bufferCache: GpuBufferCache,
) : (QueryRow) -> DrawCall? {

    /**
     * The row's first three components must be a MeshHandle, a material component and a
     * GlobalTransform, in that order; any other type throws ClassCastException before anything is
     * cached.
     */
    override fun invoke(row: QueryRow): DrawCall? {
        val meshHandle = row.component1 as MeshHandle
        val material = row.component2 as MaterialComponent
        val transformMatrix = (row.component3 as GlobalTransform).matrix
        val layerType = LayerComponent.LOG
        val entity = row.entity
        // Layer and visibility components are optional; a null reference means the entity has
        // none.
        val layerRef = world.componentOf(entity, layerType)
        var drawCall: DrawCall? = null
        // A level's layer is its high half (LayerTable.addTop counts layers there).
        val layer: Int? = if (layerRef != null) {
            Level2.highBits((layerRef as LayerComponent).level)
        } else {
            null
        }
        val maskRef = world.componentOf(entity, VisibilityMask)
        val mask: VisibilityMask? = maskRef as VisibilityMask?
        val layerIndex = layer ?: 0
        val mesh = meshStore.findItem(AppHelpers.unwrapHandleKey(meshHandle.getHandle()))
        if (mesh == null) {
            // Kind 0 supplies the "No mesh" message; nothing else runs and invoke returns the
            // still-null drawCall.
            Logger.warn(null, ValueSupplier(0), 3)
        } else {
            val definition = materialRegistry.extracted[AppHelpers.unwrapHandleKey(material.getHandle())] as MaterialDefinition?
            if (definition == null) {
                // Kind 1 supplies "No material"; as with a missing mesh, no cache is touched and
                // null is returned.
                Logger.warn(null, ValueSupplier(1), 3)
            } else {
                val vertexSource = definition.vertexShader
                val shaders = shaderCache
                // Both stages must be compiled before a program is tried. A handle that is not a
                // Handle, or is not yet in the shader store, yields null here, so the entity is
                // skipped on this pass and looked up again on the next.
                val vertex = compiled(vertexSource, shaders)
                if (vertex != null) {
                    val fragment = compiled(definition.fragmentShader, shaders)
                    if (fragment != null) {
                        val programs = programCache
                        // Vertex shader id in the high half, fragment shader id in the low half.
                        val key = (vertex.shaderId.toLong() shl 32) or (fragment.shaderId.toLong() and 0xffffffffL)
                        val failed = programs.bySecondary
                        var program: ShaderProgram?
                        if (failed.contains(key)) {
                            program = null
                        } else {
                            val linked = programs.byPrimary
                            program = linked.get(key) as ShaderProgram?
                            if (program == null) {
                                // A program that is still not linked when it is looked up again is marked as failed.
                                val pending = programs.pending
                                program = pending.get(key) as ShaderProgram?
                                if (program != null) {
                                    // Promotion moves the program from pending to linked, so later
                                    // calls find it in the linked map directly.
                                    if (program.isLinked()) {
                                        pending.remove(key)
                                        linked.set(key, program)
                                    } else {
                                        failed.put(key, program)
                                        pending.remove(key)
                                        program = null
                                    }
                                } else {
                                    // An unlinked result is kept in pending rather than dropped,
                                    // so the next call checks the same program instead of creating
                                    // another one.
                                    program = kotlin.jvm.internal.q_2.z(vertex.shader, fragment.shader)
                                    if (program.isLinked()) {
                                        linked.set(key, program)
                                    } else {
                                        pending.set(key, program)
                                        program = null
                                    }
                                }
                            }
                        }
                        if (program != null) {
                            // The view-projection uniform stays outside the per-entity list. That
                            // list holds u_model with this entity's transform first, then each
                            // material uniform the program has.
                            val viewProjection = program.uniform("u_viewProjection", UniformFactory::matrix4F)
                            val uniforms = buildList {
                                val model = program.uniform("u_model", UniformFactory::matrix4F)
                                add(UniformValue(model, transformMatrix))
                                for (binding in definition.uniforms) {
                                    // A uniform the linked program lacks is left out.
                                    binding as UniformData
                                    program.uniform(binding.name, binding.factory)?.let { add(UniformValue(it, binding.value)) }
                                }
                            }
                            val uniformSet = UniformSet(viewProjection, uniforms)
                            val programId = program.programId
                            val vertexArrays = vertexArrayCache
                            // Program id in the high half, mesh hash added below it.
                            val vertexArrayKey = (programId.toLong() shl 32) + mesh.hashCode()
                            val vertexArrayEntries = vertexArrays.buffer
                            var vertexArray = vertexArrayEntries.get(vertexArrayKey) as glarray.VertexArray?
                            if (vertexArray == null) {
                                // On a miss the attribute array is built from the program id and
                                // the mesh layout and then stored; this method never rebuilds a
                                // stored one.
                                vertexArray = createAttributeArray(programId, mesh.getLayout())
                                vertexArrayEntries.put(vertexArrayKey, vertexArray)
                            }
                            val buffers = bufferCache
                            val vertexBuffers = buffers.entries
                            val cachedVertex = vertexBuffers[entity] as CachedBuffer?
                            val vertexBuffer: GlBuffer
                            // The per-entity entry records the mesh the buffer was filled from;
                            // while that mesh equals the current one, the buffer is reused without
                            // any upload.
                            if (cachedVertex != null && mesh == cachedVertex.mesh) {
                                vertexBuffer = cachedVertex.buffer
                            } else {
                                if (cachedVertex == null) {
                                    vertexBuffer = GlBuffers.createBuffer(GLES20.GL_ARRAY_BUFFER, mesh.vertexSize)
                                } else {
                                    vertexBuffer = cachedVertex.buffer
                                    // An existing buffer only grows. A 1024-byte buffer for a mesh
                                    // that now needs 800 keeps its size, while one that needs 2048
                                    // is resized first. Resizing needs the buffer bound, hence the
                                    // bind and unbind around it.
                                    if (vertexBuffer.size < mesh.vertexSize) {
                                        vertexBuffer.bind()
                                        vertexBuffer.resize(mesh.vertexSize)
                                        vertexBuffer.unbind()
                                    }
                                }
                                vertexBuffer.bind()
                                val byteSize = mesh.vertexSize
                                // The leased page is limited to vertexSize bytes, so only the
                                // mesh's vertices are written and uploaded. It is released right
                                // after the upload, so bytes must not be used afterwards.
                                val lease = GlBufferProvider.loadPage(byteSize)
                                val bytes = (lease.buffer() as ByteBuffer).also { it.limit(byteSize) }
                                Mesh.writeVertices(mesh, bytes)
                                AppHelpers.uploadFloatBuffer(vertexBuffer, bytes.asFloatBuffer())
                                lease.release()
                                vertexBuffer.unbind()
                                // Recording the new mesh sends the next call for this entity down
                                // the reuse branch for as long as the mesh stays equal.
                                vertexBuffers.put(entity, CachedBuffer(mesh, vertexBuffer))
                            }
                            val indices = mesh.indices
                            val indexBuffer: GlBuffer?
                            if (indices == null) {
                                indexBuffer = null
                            } else {
                                // Indices are 4-byte ints, so 36 indices need 144 bytes.
                                val indexBytes = indices.size * 4
                                val indexBuffers = buffers.pendingEntries
                                val cachedIndex = indexBuffers[entity] as CachedBuffer?
                                if (cachedIndex == null) {
                                    indexBuffer = GlBuffers.createBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBytes)
                                    indexBuffers.put(entity, CachedBuffer(mesh, indexBuffer))
                                } else {
                                    indexBuffer = cachedIndex.buffer
                                    if (indexBuffer.size < indexBytes) {
                                        indexBuffer.bind()
                                        indexBuffer.resize(indexBytes)
                                        indexBuffer.unbind()
                                    }
                                }
                                // On first creation cachedIndex is null, so Arrays.equals compares
                                // with null, returns false, and the indices are uploaded. Later
                                // calls upload only when the indices differ from those of the mesh
                                // stored in the entry, which is written only when the entry is
                                // created.
                                if (!Arrays.equals(indices, cachedIndex?.mesh?.indices)) {
                                    indexBuffer.bind()
                                    val ints = IntBuffer.wrap(indices)
                                    AppHelpers.uploadIntBuffer(indexBuffer, ints)
                                    indexBuffer.unbind()
                                }
                            }
                            // Texture units whose asset is missing or has no texture yet are left
                            // out, so the map can hold fewer entries than the material names.
                            val textures = buildMap<ActiveTexture, Texture>(definition.textures.size) {
                                for (entry in definition.textures.entries) {
                                    val unit = entry.key
                                    val textureId = AppHelpers.unwrapHandleKey(entry.value)
                                    val asset = textureStore.findItem(textureId)
                                    val texture = asset?.textureInfo?.texture
                                    if (texture != null) {
                                        put(unit, texture)
                                    }
                                }
                            }
                            val indexArray = mesh.indices
                            // With indices the count is their number, for example 36; without them
                            // it is mesh.stride.
                            val count = indexArray?.size ?: mesh.stride
                            val transparent = definition.useBlend
                            // Every draw uses triangles. useBlend becomes the transparency flag,
                            // and the layer index and the visibility mask (null when absent) are
                            // carried along.
                            drawCall = DrawCall(
                                program,
                                uniformSet,
                                vertexArray,
                                vertexBuffer,
                                indexBuffer,
                                count,
                                GLES20.GL_TRIANGLES,
                                transparent,
                                textures,
                                layerIndex,
                                mask,
                            )
                        }
                    }
                }
            }
        }
        return drawCall
    }

    /** The compiled shader the shader store holds for [holder]'s handle, or null while it has none. */
    private fun compiled(holder: HandleHolder, shaders: ShaderCache): ShaderSpec? =
        (holder as? Handle)?.let { shaders.findItem(AppHelpers.unwrapHandleKey(it.handle)) as ShaderSpec? }
}
