package support

import android.opengl.GLES20
import app.gl.Texture
import app.gl.buffer.GlBuffer
import gl.ActiveTexture
import glarray.VertexArray
import org.joml.Matrix4f
import shader.ShaderProgram
import uniform.IntUniform
import uniform.SizedUniform

/**
 * The GL objects of one textured quad: the program, its attributes, vertex and index buffers and
 * uniforms, which GlRendererSetupCoroutine makes (kind 0: an external texture's quad). draw needs
 * the GL context current and the target framebuffer bound.
 */
class GlResources(val kind: Int) {
    lateinit var program: ShaderProgram
    lateinit var vertexArray: VertexArray
    lateinit var vbo: GlBuffer
    lateinit var ibo: GlBuffer
    lateinit var sampler: IntUniform<ActiveTexture>
    lateinit var transform: SizedUniform<Matrix4f>
    lateinit var uvTransfrom: SizedUniform<Matrix4f>

    /**
     * Draws [texture] on the quad with the position transform and the uv transform (the
     * SurfaceTexture's), as the 4 indices' triangle strip.
     */
    fun draw(texture: Texture, positionTransform: Matrix4f, uvTransform: Matrix4f) {
        GLES20.glUseProgram(program.programId)
        texture.bind(0)
        sampler.set(ActiveTexture(0))
        transform.set(positionTransform)
        uvTransfrom.set(uvTransform)
        vbo.bind()
        ibo.bind()
        vertexArray.enableAttributes()
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, 4, GLES20.GL_UNSIGNED_INT, 0)
        vertexArray.unbind()
        ibo.unbind()
        vbo.unbind()
        texture.unbind()
        GLES20.glUseProgram(0)
    }
}
