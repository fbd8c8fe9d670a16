package app.injection

import android.opengl.GLES20
import androidx.lifecycle.viewmodel.CreationExtras
import app.buffers.GlBufferProvider
import app.core.GlState
import app.coroutine3.ConfigRepository
import app.coroutine3.RemoteAssetsConfig
import app.datatypes.AssetPath
import app.files.ByExactPath
import app.files.ByPath
import app.files.DataStoreRepository
import app.flow11.ObsaLinMapper
import app.gl.Texture
import app.gl.buffer.GlBuffer
import app.obsalin.ObsaLin
import gl.ActiveTexture
import glarray.VertexArray
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import obsalin.ObsaLinFile
import render.camera.Camera
import shader.ShaderProgram
import texture.TextureBindings
import uniform.UniformArray
import java.nio.IntBuffer

/**
 * Shared holder: each role reads the target as the type it works with.
 *
 * Built here: the holder the graph hands out as the remote assets' repository
 * (ServiceModule.createObsaLinRepository sets its target to the stored files' DataStoreRepository),
 * with its reads (fetchFirstMatch, fetchAllMatches, createTextSource, createBinarySource), and the
 * retained component's creation-extras handler (MainActivity), and the remote assets' config that
 * the sync's worker reads (its target a RemoteAssetsConfig), and the GL draw handle of the render
 * sub-app's draw pass (DispatchAction kind 0; its target the camera being drawn). The merged class's
 * other roles stand in MultiRoleWrapperRoles.kt, which is not built (README).
 */
class MultiRoleWrapper(@JvmField var target: Any?) : ConfigRepository {

    override val remoteAssets: RemoteAssetsConfig
        get() = target as RemoteAssetsConfig

    override suspend fun awaitCount(): Int = remoteAssets.store.countFailedRun()

    suspend fun fetchFirstMatch(path: String): ObsaLin? {
        val records = (target as DataStoreRepository).query(ByExactPath(AssetPath(path)))
        // Only the first matching record is used. When there is no match, the result is null.
        val record = records.firstOrNull() as ObsaLinFile?
        return if (record != null) {
            val location = record.uri
            val id = record.path
            ObsaLin(AssetPath(id), location)
        } else {
            null
        }
    }

    suspend fun fetchAllMatches(path: String): List<ObsaLin> =
        (target as DataStoreRepository).query(ByPath(AssetPath(path)))
            .asSequence()
            .map { ObsaLinMapper(it as ObsaLinFile) }
            .toList()

    /** The file stored under exactly this path, as it changes (null while there is none). */
    fun createTextSource(path: String): Flow<ObsaLin?> =
        (target as DataStoreRepository).observe(ByExactPath(AssetPath(path)))
            .map { records -> (records.firstOrNull() as ObsaLinFile?)?.let(ObsaLinMapper) }

    /** The files stored under this path, as they change (an immutable list each time, as its readers cast it). */
    fun createBinarySource(path: String): Flow<List<ObsaLin>> =
        (target as DataStoreRepository).observe(ByPath(AssetPath(path)))
            .map { records -> records.map { ObsaLinMapper(it as ObsaLinFile) }.toImmutableList() }

    fun clear() {
        target = null
    }

    /**
     * The retained component's creation-extras role (RetainedComponentViewModel.handler): released
     * once cleared, and MainActivity then sets the activity's current extras.
     */
    fun isReleased(): Boolean = target == null

    fun setSession(extras: CreationExtras) {
        target = extras
    }

    fun setValue(value: Int?) {
        target = value
    }

    fun applyCamera(camera: Camera) {
        GlState.bindFramebuffer(camera.target)
        val lease = GlBufferProvider.acquireInts()
        val buffer = lease.buffer() as IntBuffer
        lease.release()
        // The framebuffer is bound before the camera is stored. Clear colour and viewport are
        // applied only when set.
        target = camera
        camera.clearColor?.let { GlState.applyColor(it) }
        GlState.prepare()
        camera.viewPort?.let { GlState.applyViewport(it) }
    }

    fun drawArrays(
        program: ShaderProgram,
        uniformArray: UniformArray,
        vertexArray: VertexArray,
        vertexBuffer: GlBuffer,
        count: Int,
        mode: Int,
        blend: Boolean,
        textures: TextureBindings,
    ) {
        if (blend) {
            GLES20.glEnable(GLES20.GL_BLEND)
            // Straight alpha: source colour is scaled by its own alpha.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        } else {
            GLES20.glDisable(GLES20.GL_BLEND)
        }
        GLES20.glUseProgram(program.programId)
        for (entry in textures.entries) {
            val unit = (entry.key as ActiveTexture).value
            (entry.value as Texture).bind(unit)
        }
        // target must hold the camera set by applyCamera; otherwise this throws.
        val camera = target as Camera?
            ?: throw UninitializedPropertyAccessException("lateinit property currentCamera has not been initialized")
        uniformArray.upload(camera.viewProjection)
        vertexBuffer.bind()
        vertexArray.enableAttributes()
        GLES20.glDrawArrays(mode, 0, count)
        vertexArray.unbind()
        vertexBuffer.unbind()
        for (entry in textures.entries) {
            (entry.value as Texture).unbind()
        }
        GLES20.glUseProgram(0)
    }

    fun drawElements(
        program: ShaderProgram,
        uniformArray: UniformArray,
        vertexArray: VertexArray,
        vertexBuffer: GlBuffer,
        indexBuffer: GlBuffer,
        count: Int,
        mode: Int,
        blend: Boolean,
        textures: TextureBindings,
    ) {
        if (blend) {
            GLES20.glEnable(GLES20.GL_BLEND)
            // GL_ONE as the source factor expects premultiplied-alpha colours, unlike drawArrays.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
        } else {
            GLES20.glDisable(GLES20.GL_BLEND)
        }
        GLES20.glUseProgram(program.programId)
        for (entry in textures.entries) {
            val unit = (entry.key as ActiveTexture).value
            (entry.value as Texture).bind(unit)
        }
        val camera = target as Camera?
            ?: throw UninitializedPropertyAccessException("lateinit property currentCamera has not been initialized")
        uniformArray.upload(camera.viewProjection)
        vertexBuffer.bind()
        // count is the number of 32-bit unsigned indices in indexBuffer. On GLES 2.0,
        // GL_UNSIGNED_INT needs the OES_element_index_uint extension.
        indexBuffer.bind()
        vertexArray.enableAttributes()
        GLES20.glDrawElements(mode, count, GLES20.GL_UNSIGNED_INT, 0)
        // Unbinding runs in reverse of binding, and the program is reset to 0 afterwards.
        vertexArray.unbind()
        indexBuffer.unbind()
        vertexBuffer.unbind()
        for (entry in textures.entries) {
            (entry.value as Texture).unbind()
        }
        GLES20.glUseProgram(0)
    }

    fun resetCamera() {
        // resetCamera is allowed only after applyCamera has stored a camera.
        if ((target as Camera?) == null) {
            throw UninitializedPropertyAccessException("lateinit property currentCamera has not been initialized")
        }
        GlState.reset()
    }

    constructor() : this(null as Any?)
}
