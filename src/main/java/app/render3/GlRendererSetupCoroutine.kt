/*
 * Builds the GL objects that ExternalTextureFrameCoroutine draws with and stores them on the
 * shared BackgroundTintHelper. These are a program that samples an external OES texture, a
 * two-attribute vertex layout, a vertex buffer holding a quad sized to the original video
 * resolution, an index buffer, three uniform handles and a new framebuffer name. It must run with
 * a current GL context before any frame is rendered.
 */
package app.render3

import android.opengl.GLES20
import app.gl.buffer.GlBuffers
import app.support.AppHelpers
import app.util4.CommonUtils
import gl.BufferElement
import gl.BufferLayout
import gl.GlConstants
import kotlin.jvm.internal.q_2
import support.createAttributeArray
import uniform.UniformFactory
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections

class GlRendererSetupCoroutine(private val state: BackgroundTintHelper) {

    suspend operator fun invoke() {
        val tInfo = state.glResources
        val size = state.videoCompressionInfo.original.resolution

        // shaders
        val program = q_2.z(
            CommonUtils.createShader(
                0,
                "#version 100\n\nattribute vec2 a_position;\nattribute vec2 a_uv;\n\nvarying vec2 v_uv;\n\nuniform mat4 u_position_transform;\nuniform mat4 u_uv_transform;\n\n\nvoid main() {\n    gl_Position = u_position_transform * vec4(a_position, 0.0, 1.0);\n    v_uv = (u_uv_transform * vec4(a_uv, 0.0, 1.0)).rg;\n}\n        "
            ),
            CommonUtils.createShader(
                1,
                "#version 100\n#extension GL_OES_EGL_image_external : require\n\nprecision mediump float;\n\nvarying vec2 v_uv;\n\nuniform samplerExternalOES u_external_texture;\n\nvoid main() {\n    vec4 texel = texture2D(u_external_texture, vec2(v_uv.x, v_uv.y));\n    gl_FragColor = texel;\n}\n"
            ),
        )
        tInfo.program = program

        // VAO
        val attributes = arrayOf(
            GlConstants.VEC2_FLOAT to "a_position",
            GlConstants.VEC2_FLOAT to "a_uv"
        )
        val elements = ArrayList<BufferElement>(2)
        var stride = 0
        // Offsets accumulate: a_position starts at 0, a_uv starts at one VEC2_FLOAT size, and the
        // stride is the sum of both sizes.
        for ((type, name) in attributes) {
            elements.add(BufferElement(name, type, stride))
            stride += type.size
        }
        tInfo.vertexArray = createAttributeArray(
            program.programId,
            BufferLayout(Collections.unmodifiableList(elements), stride)
        )

        // One 64-byte direct buffer in native order serves both uploads. It holds 16 floats for
        // the vertices, and after clear() it is reused for 4 ints of indices.
        val data = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder())
        // The quad is centred on the origin in pixel units, so 1920×1080 spans x −960..960 and y
        // −540..540. Mapping it to clip space is left to u_position_transform.
        val halfWidth = size.width / 2f
        val halfHeight = size.height / 2f
        tInfo.vbo = GlBuffers.createVertexBuffer()
        tInfo.vbo.bind()

        // Each vertex is x, y, u, v, in the a_position then a_uv order. The corners run
        // bottom-left, top-left, top-right, bottom-right. flip sets the limit to the 16 floats
        // written.
        val vertices = data.asFloatBuffer().put(
            floatArrayOf(
                -halfWidth, -halfHeight, 0f, 0f,
                -halfWidth, halfHeight, 0f, 1f,
                halfWidth, halfHeight, 1f, 1f,
                halfWidth, -halfHeight, 1f, 0f,
            )
        ).also { it.flip() }

        AppHelpers.uploadFloatBuffer(tInfo.vbo, vertices)
        tInfo.vbo.unbind()

        // clear resets position and limit so the int view starts at byte 0 again, after the vertex
        // data has already been uploaded.
        data.clear()

        tInfo.ibo = GlBuffers.createBuffers(GLES20.GL_ELEMENT_ARRAY_BUFFER, GLES20.GL_STATIC_DRAW, 16).first()
        tInfo.ibo.bind()
        // Indices 0, 1, 3, 2 take the corners as bottom-left, top-left, bottom-right, top-right.
        // Drawn as a triangle strip, this covers the quad with two triangles.
        val indices = data.asIntBuffer().put(intArrayOf(0, 1, 3, 2)).also { it.flip() }
        AppHelpers.uploadIntBuffer(tInfo.ibo, indices)
        tInfo.ibo.unbind()

        // uniforms
        tInfo.sampler = tInfo.program.uniform("u_external_texture", UniformFactory::texture2D)
        tInfo.transform = tInfo.program.uniform("u_position_transform", UniformFactory::matrix4F)
        tInfo.uvTransfrom = tInfo.program.uniform("u_uv_transform", UniformFactory::matrix4F)

        val tmp = intArrayOf(1)
        // Only the framebuffer name is generated here. The frame coroutine binds it and attaches
        // the viewport texture on every frame.
        GLES20.glGenFramebuffers(1, tmp, 0)

        state.backgroundResId = tmp.first()
    }
}
