package app.editor.action

import android.opengl.GLES20
import app.api.UniformValue
import app.assets.Assets
import app.binding.Bindings
import app.cache.CachedBuffer
import app.cache.GpuBufferCache
import app.cache.ProgramCache
import app.cache.VertexArrayCache
import app.callbacks.ComponentCallbacks
import app.compile.ShaderCompilation
import app.components.Components
import app.draw.DrawCall
import app.gl.ShaderProgram
import app.gl.buffer.GlBuffer
import app.gl.buffer.GlBuffers
import app.logging.Logger
import app.material.MaterialRegistry
import app.material.ShaderCache
import app.mesh.Mesh
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.query.QueryRow
import app.render.LayerComponent
import app.render.MaterialComponent
import app.shader.ShaderType
import app.shading.MaterialDefinition
import app.texture.TextureAsset
import app.texture.TextureStore
import transform.GlobalTransform
import app.uniform.UniformFactory
import app.uniform.UniformSet
import app.util.Extensions
import app.util.GlFactories
import app.visibility.VisibilityMask
import app.ecs.World
import java.nio.ByteBuffer
import java.nio.IntBuffer
import java.util.Arrays
import java.util.BitSet

/**
 * Turns one query row (mesh handle, material, global transform) into a DrawCall. Returns null when
 * the mesh, the material definition, either shader stage or a linked program is missing. Programs,
 * vertex arrays and per-entity GPU buffers are cached across calls.
 */
class EntityDrawJobFactory(
    val world: World,
    val meshResolver: MeshResolver,
    val meshStore: MeshStore,
    val textureStore: TextureStore,
    val materialRegistry: MaterialRegistry,
    val programCache: ProgramCache,
    val shaderCache: ShaderCache,
    val vertexArrayCache: VertexArrayCache,
    val bufferCache: GpuBufferCache,
) : (QueryRow<MeshHandle, MaterialComponent, GlobalTransform>) -> DrawCall? {

    override fun invoke(row: QueryRow<MeshHandle, MaterialComponent, GlobalTransform>): DrawCall? {
        val meshHandle = row.first
        val material = row.second
        val transformMatrix = row.third.matrix()
        val layerType = LayerComponent.TYPE
        val entity = row.entity
        val layerRef = Components.get(world, entity, layerType, ComponentCallbacks(14))
        var drawCall: DrawCall? = null
        val layer: Int? = if (layerRef != null) {
            (layerRef.value as LayerComponent).layer
        } else {
            null
        }
        val maskRef = Components.get(world, entity, VisibilityMask.TYPE, ComponentCallbacks(14))
        val mask: BitSet? = if (maskRef != null) (maskRef.value as VisibilityMask).bits() else null
        // An entity with no LayerComponent draws on layer 0. The visibility mask stays null when
        // the entity has no VisibilityMask.
        val layerIndex = layer ?: 0
        val mesh = Assets.resolve(meshStore, meshHandle) as Mesh?
        if (mesh == null) {
            // A missing mesh is logged as "No mesh" through ValueSupplier(0), and no draw call is
            // produced.
            Logger.warn(null, ValueSupplier(0), 3)
        } else {
            val definition = materialRegistry.definitions()[Extensions.toAssetId(material.handle)] as MaterialDefinition?
            if (definition == null) {
                // A handle with no registered definition is logged as "No material", and no draw
                // call is produced.
                Logger.warn(null, ValueSupplier(1), 3)
            } else {
                val vertexSource = definition.vertexSource()
                val vertexStage = ShaderType.VERTEX
                val shaders = shaderCache
                val vertex = ShaderCompilation.compile(vertexSource, vertexStage, shaders)
                if (vertex != null) {
                    val fragment = ShaderCompilation.compile(definition.fragmentSource(), ShaderType.FRAGMENT, shaders)
                    if (fragment != null) {
                        val programs = programCache
                        // Vertex shader id in the high half, fragment shader id in the low half.
                        val key = (vertex.id().toLong() shl 32) or (fragment.id().toLong() and 0xffffffffL)
                        val failed = programs.failed
                        var program: ShaderProgram?
                        if (failed.contains(key)) {
                            program = null
                        } else {
                            val linked = programs.linked
                            program = linked.get(key)
                            if (program == null) {
                                // A program that is still not linked when it is looked up again is marked as failed.
                                val pending = programs.pending
                                program = pending.get(key)
                                if (program != null) {
                                    if (program.isLinked()) {
                                        pending.remove(key)
                                        linked.set(key, program)
                                    } else {
                                        failed.put(key, program)
                                        pending.remove(key)
                                        program = null
                                    }
                                } else {
                                    // A program linked at once is used right away. Otherwise it is
                                    // parked as pending, and this row yields no draw call until a
                                    // later lookup finds it linked.
                                    program = kotlin.jvm.internal.q_2.z(vertex.handle(), fragment.handle())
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
                            // The view-projection uniform is kept apart from the per-entity list.
                            // In that list the model matrix always comes first, then the
                            // definition's bindings in their order.
                            val viewProjection = program.uniform("u_viewProjection", UniformFactory::matrix4F)
                            val uniforms = buildList {
                                val model = program.uniform("u_model", UniformFactory::matrix4F)
                                add(UniformValue(model, transformMatrix))
                                for (binding in definition.uniformBindings()) {
                                    add(Bindings.bind(binding, program))
                                }
                            }
                            val uniformSet = UniformSet(viewProjection, uniforms)
                            val programId = program.id()
                            val vertexArrays = vertexArrayCache
                            // Program id in the high half, mesh hash added below it.
                            val vertexArrayKey = (programId.toLong() shl 32) + mesh.hashCode()
                            val vertexArrayEntries = vertexArrays.entries
                            // For example, program id 3 gives 3 shl 32 = 12884901888 plus the mesh
                            // hash. The vertex array is shared by every entity that uses the same
                            // program and mesh hash.
                            var vertexArray = vertexArrayEntries.get(vertexArrayKey)
                            if (vertexArray == null) {
                                vertexArray = GlFactories.createVertexArray(programId, mesh.layout())
                                vertexArrayEntries.put(vertexArrayKey, vertexArray)
                            }
                            val buffers = bufferCache
                            val vertexBuffers = buffers.vertexBuffers
                            val cachedVertex = vertexBuffers[entity]
                            val vertexBuffer: GlBuffer
                            // Each entity owns its vertex buffer. Vertices are uploaded again only
                            // when the mesh is not equal to the one recorded with the buffer.
                            if (cachedVertex != null && mesh == cachedVertex.mesh) {
                                vertexBuffer = cachedVertex.buffer
                            } else {
                                if (cachedVertex == null) {
                                    vertexBuffer = GlBuffers.create(GLES20.GL_ARRAY_BUFFER, mesh.byteSize())
                                } else {
                                    vertexBuffer = cachedVertex.buffer
                                    // The buffer only grows: a smaller mesh reuses the larger
                                    // allocation.
                                    if (vertexBuffer.capacity() < mesh.byteSize()) {
                                        vertexBuffer.bind()
                                        vertexBuffer.resize(mesh.byteSize())
                                        vertexBuffer.unbind()
                                    }
                                }
                                vertexBuffer.bind()
                                val byteSize = mesh.byteSize()
                                // A pooled staging buffer of exactly byteSize bytes holds the
                                // vertices. It is returned to the pool right after the upload.
                                val lease = buffers.allocator.pool.acquire(byteSize)
                                val bytes = lease.get() as ByteBuffer
                                Mesh.writeVertices(mesh, bytes)
                                Extensions.uploadBytes(vertexBuffer, bytes)
                                lease.release()
                                vertexBuffer.unbind()
                                // The new mesh is recorded so the next call with an equal mesh
                                // skips the upload.
                                vertexBuffers.put(entity, CachedBuffer(mesh, vertexBuffer))
                            }
                            val indices = mesh.indices()
                            val indexBuffer: GlBuffer?
                            if (indices == null) {
                                indexBuffer = null
                            } else {
                                // Each index takes 4 bytes, so 36 indices need 144 bytes.
                                val indexBytes = indices.size * 4
                                val indexBuffers = buffers.indexBuffers
                                val cachedIndex = indexBuffers[entity]
                                if (cachedIndex == null) {
                                    indexBuffer = GlBuffers.create(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBytes)
                                    indexBuffers.put(entity, CachedBuffer(mesh, indexBuffer))
                                } else {
                                    indexBuffer = cachedIndex.buffer
                                    if (indexBuffer.capacity() < indexBytes) {
                                        indexBuffer.bind()
                                        indexBuffer.resize(indexBytes)
                                        indexBuffer.unbind()
                                    }
                                }
                                // A freshly created buffer has no cached mesh. The comparison is
                                // then against null and fails, so new buffers always get their
                                // indices uploaded.
                                if (!Arrays.equals(indices, cachedIndex?.mesh?.indices())) {
                                    indexBuffer.bind()
                                    val ints = IntBuffer.wrap(indices)
                                    Extensions.uploadInts(indexBuffer, ints)
                                    indexBuffer.unbind()
                                }
                            }
                            // Textures whose asset is not found or not yet loaded are left out,
                            // and the draw call is still built without them.
                            val textures = buildMap(definition.textures().size) {
                                for (entry in definition.textures().entries) {
                                    val unit = entry.key
                                    val textureId = Extensions.toAssetId(entry.value)
                                    val asset = textureStore.find(textureId) as TextureAsset?
                                    val texture = asset?.loaded()?.texture()
                                    if (texture != null) {
                                        put(unit, texture)
                                    }
                                }
                            }
                            val indexArray = mesh.indices()
                            // Indexed meshes draw indices.size elements. Meshes without indices
                            // draw vertexCount vertices, both as triangles.
                            val count = indexArray?.size ?: mesh.vertexCount()
                            val transparent = definition.isTransparent()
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
}
