/*
 * Wraps a bitmap for GPU filtering. The bitmap constructor makes an offscreen EGL context current,
 * compiles the vertex shader, uploads a quad mesh into vertex and index buffers, and uploads the
 * bitmap into a texture. The size-only constructor fills the same fields with empty sparse arrays
 * and does no GL work, so mesh and texture stay null. Fields are typed Any, so callers must cast
 * to whichever kind the chosen constructor stored.
 */
package app.filter3

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.SparseArray
import androidx.compose.ui.graphics.Color as ColorValue
import app.gl.egl.EglCore
import app.mesh.Rectangle
import app.gl.buffer.GlBuffer
import app.gl.buffer.GlBuffers
import app.flow11.bindFramebuffer
import app.flow11.setClearColor
import app.flow11.setViewport
import app.gl.GlFormats
import app.gl.Texture
import app.util4.CommonUtils
import logging.Logger2
import app.mesh.Mesh
import app.support.AppHelpers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer

class TextureImage {
    @JvmField val width: Int
    @JvmField val height: Int
    @JvmField val pixelBuffer: Any
    @JvmField val renderer: Any
    @JvmField val vertexBuffer: Any
    @JvmField val indexBuffer: Any
    @JvmField val shaderProgram: Any
    @JvmField var mesh: Any? = null
    @JvmField var texture: Any? = null

    // Sets up an offscreen EGL surface, uploads the default mesh and the image as a texture.
    constructor(image: Bitmap, vertexShader: String) {
        width = image.width
        height = image.height
        val imageWidth = image.width
        // Four bytes per pixel, so a 100x50 bitmap needs 100*50*4 = 20000 bytes.
        pixelBuffer = ByteBuffer.allocateDirect(image.height * imageWidth * 4)
        // The context must be current before any GL call below, or shader compilation, buffer
        // creation and texture generation would fail.
        renderer = EglCore(null, image.width, image.height, null)
        (renderer as EglCore).makeCurrent()
        (renderer as EglCore).swapBuffers()
        bindFramebuffer(0)
        setViewport(intArrayOf(0, 0, width, height))
        setClearColor(ColorValue(1f, 1f, 1f, 1f))
        shaderProgram = CommonUtils.createShader(0, vertexShader)
        // Passes a DispatchTask of kind 0, which reads this image's shader info log when it runs,
        // so the log text is only built if the logger invokes it.
        Logger2.log(null, DispatchTask(this, 0), 3)
        val mesh = Rectangle(2f, 2f).toMesh()
        this.mesh = mesh
        val indices = mesh.indices!!
        val length = indices.size
        val vertexSize = mesh.vertexSize
        vertexBuffer = GlBuffers.createBuffer(GLES20.GL_ARRAY_BUFFER, vertexSize)
        // Each index is a 4-byte Int, so six indices need 24 bytes.
        indexBuffer = GlBuffers.createBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, length * 4)
        // Native byte order lets the float view below match what GL reads from the direct buffer.
        val buffer = ByteBuffer.allocateDirect(vertexSize).order(ByteOrder.nativeOrder())
        Mesh.writeVertices(mesh, buffer)
        (vertexBuffer as GlBuffer).bind()
        AppHelpers.uploadFloatBuffer(vertexBuffer as GlBuffer, buffer.asFloatBuffer())
        (vertexBuffer as GlBuffer).unbind()
        (indexBuffer as GlBuffer).bind()
        val intBuffer = IntBuffer.wrap(indices)
        AppHelpers.uploadIntBuffer(indexBuffer as GlBuffer, intBuffer)
        (indexBuffer as GlBuffer).unbind()
        val textureIds = IntArray(1)
        GLES20.glGenTextures(1, textureIds, 0)
        val texture = Texture(textureIds.first(), 0)
        this.texture = texture
        texture.bind(-1)
        texture.upload(image, 2)
        texture.setParameters(GlFormats.DEFAULT_PIXEL_STORE)
        texture.unbind()
    }

    // Creates empty sparse-array stores instead of GL resources.
    constructor(width: Int, height: Int) {
        this.width = width
        this.height = height
        pixelBuffer = SparseArray<Any>()
        renderer = SparseArray<Any>()
        vertexBuffer = SparseArray<Any>()
        indexBuffer = SparseArray<Any>()
        shaderProgram = SparseArray<Any>()
    }
}
