/*
 * Draws one GIF frame by running a palette shader over a fullscreen quad. The constructor builds
 * the vertex layout (two floats of position and two of UV per vertex), looks up each uniform and
 * uploads the four quad vertices once. Each draw binds the index texture to unit 0 and the palette
 * texture to unit 1, sets the palette size, the transparent index and the frame's rectangle as
 * fractions of the full image, draws a triangle strip, then unbinds everything. close releases the
 * program and the vertex buffer, so draw must not run after it.
 */
package app.gif

import android.opengl.GLES20
import app.gl.Texture
import app.gl.buffer.GlBuffer
import app.gl.buffer.GlBuffers
import gl.ActiveTexture
import gl.BufferElement
import gl.BufferLayout
import gl.GlConstants
import glext.createAttributeArray
import glext.setData
import math.Vector2
import memory.FloatStorage
import shader.ShaderProgram
import uniform.IntUniform
import uniform.SizedUniform
import vertex.VertexArray
import java.nio.ByteBuffer
import java.nio.ByteOrder

// ══════════════════════════════════════════════════════════════════════════════
// PALETTE SHADER INFRASTRUCTURE
// ══════════════════════════════════════════════════════════════════════════════

class PaletteRenderer(
    val program: ShaderProgram
) : AutoCloseable {
    val indexTextureUniform: IntUniform<ActiveTexture>
    val paletteSizeUniform: IntUniform<Int>
    val transparentIndexUniform: IntUniform<Int>
    val paletteTextureUniform: IntUniform<ActiveTexture>
    /**
     * The frame's top-left corner and, below, its bottom-right corner, each as a fraction of the
     * full image size, rewritten on every draw.
     */
    val sampleOffsetStartUniform: SizedUniform<Vector2>
    val sampleOffsetEndUniform: SizedUniform<Vector2>
    val vertexBuffer: GlBuffer
    val vertexArray: VertexArray

    /**
     * Every step here calls GL, so the renderer must be built on a thread with a current GL
     * context.
     */
    init {
        val programHandle = program.handle

        // Create vertex attribute layout for 2D position + UV coordinates
        vertexArray = programHandle.createAttributeArray(
            BufferLayout(
                listOf(
                    BufferElement("a_position", GlConstants.VEC2_FLOAT, 0),
                    BufferElement("a_uv", GlConstants.VEC2_FLOAT, 2 * Float.SIZE_BYTES)
                ),
                4 * Float.SIZE_BYTES
            )
        )

        // Look up uniform locations and pair each with its upload function
        val indexLocation = GLES20.glGetUniformLocation(programHandle, "u_indexTexture")
        // The sampler uniforms take a texture unit number, not a texture handle, so unit.value is
        // what gets uploaded.
        indexTextureUniform = IntUniform(indexLocation, "u_indexTexture") { location: Int, unit: ActiveTexture ->
            GLES20.glUniform1i(location, unit.value)
        }

        val paletteLocation = GLES20.glGetUniformLocation(programHandle, "u_paletteTexture")
        paletteTextureUniform = IntUniform(paletteLocation, "u_paletteTexture") { location: Int, unit: ActiveTexture ->
            GLES20.glUniform1i(location, unit.value)
        }

        val transparentLocation = GLES20.glGetUniformLocation(programHandle, "u_transparent")
        transparentIndexUniform = IntUniform(transparentLocation, "u_transparent") { location: Int, value: Int ->
            GLES20.glUniform1i(location, value)
        }

        val paletteSizeLocation = GLES20.glGetUniformLocation(programHandle, "u_paletteSize")
        paletteSizeUniform = IntUniform(paletteSizeLocation, "u_paletteSize") { location: Int, value: Int ->
            GLES20.glUniform1i(location, value)
        }

        // The vec2 uniforms keep a two-float storage: the first lambda writes the vector into it,
        // the second uploads one vec2 from its buffer.
        val sampleOffsetStartLocation = GLES20.glGetUniformLocation(programHandle, "u_offset_start")
        sampleOffsetStartUniform = SizedUniform(
            sampleOffsetStartLocation,
            "u_offset_start",
            FloatStorage.acquireFloat(2),
            { storage, value: Vector2 -> storage.put(value) },
            { location: Int, storage -> GLES20.glUniform2fv(location, 1, storage.buffer) }
        )

        val sampleOffsetEndLocation = GLES20.glGetUniformLocation(programHandle, "u_offset_end")
        sampleOffsetEndUniform = SizedUniform(
            sampleOffsetEndLocation,
            "u_offset_end",
            FloatStorage.acquireFloat(2),
            { storage, value: Vector2 -> storage.put(value) },
            { location: Int, storage -> GLES20.glUniform2fv(location, 1, storage.buffer) }
        )

        // Create fullscreen quad vertex data (positions in NDC, UVs in texture space)
        val vertexData = buildList {
            // 4 vertices × 4 floats (position | uv)
            listOf(// Bottom-left
                -1f,
                -1f,
                0f,
                0f,  // Bottom-right
                1f,
                -1f,
                1f,
                0f,  // Top-left
                -1f,
                1f,
                0f,
                1f,  // Top-right
                1f,
                1f,
                1f,
                1f
            ).forEach { add(it) }
        }.toFloatArray()

        // GL reads vertex data from a direct buffer in native byte order; 16 floats × 4 bytes
        // gives 64 bytes.
        val vertexBytes = ByteBuffer.allocateDirect(vertexData.size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())

        // Upload vertex data to GPU
        vertexBuffer = GlBuffers.createVertexBuffer()

        vertexBuffer.bind()
        // After the put the position sits at 16; flip sets the limit to 16 and the position to 0,
        // so setData reads all four vertices from the start.
        val vertexBufferData = vertexBytes
            .asFloatBuffer()
            .put(vertexData)
            .apply { flip() }
        vertexBuffer.setData(vertexBufferData)
        vertexBuffer.unbind()

        vertexBytes.clear()
    }

    override fun close() {
        program.release()
        vertexBuffer.dispose()
    }

    fun draw(
        metadata: GifMetadata,
        frame: FrameMetadata,
        indexTexture: Texture,
        paletteTexture: Texture
    ) {
        // Activate palette shader for this pass
        GLES20.glUseProgram(program.handle)

        // Units 0 and 1 must match the ActiveTexture values set below, or the shader samples the
        // wrong texture.
        indexTexture.bind(0)
        paletteTexture.bind(1)

        // The palette size is never reported below 256 entries
        val paletteSize = maxOf(
            frame.paletteSize
            ?: metadata.globalPaletteSize
            ?: error("No palette available for frame: $frame"),
            256
        )

        // Update shader uniforms based on frame-specific metadata
        indexTextureUniform.set(ActiveTexture(0))
        paletteTextureUniform.set(ActiveTexture(1))
        // With no transparent index the shader gets paletteSize, one past the last entry (256 for
        // a 256-entry palette). paletteSize itself comes from the frame's palette, else the global
        // one, raised to at least 256: a 16-entry palette gives 256 and a 300-entry one gives 300.
        // With neither palette the call throws after the textures are bound but before any uniform
        // is set.
        transparentIndexUniform.set(frame.transparentIndex ?: paletteSize)
        paletteSizeUniform.set(paletteSize)
        // For a frame at offsetLeft 10 with width 50 in an image 100 wide, the start x is 0.1 and
        // the end x below is 0.6.
        sampleOffsetStartUniform.set(Vector2(
            frame.offsetLeft.toFloat() / metadata.width.toFloat(),
            frame.offsetTop.toFloat() / metadata.height.toFloat()
        ))
        sampleOffsetEndUniform.set(Vector2(
            (frame.offsetLeft + frame.width).toFloat() / metadata.width.toFloat(),
            (frame.offsetTop + frame.height).toFloat() / metadata.height.toFloat()
        ))

        // Bind the fullscreen quad geometry
        vertexBuffer.bind()
        // The attributes are enabled on each draw, before the vertex array is bound.
        vertexArray.enableAttributes()
        vertexArray.bind()

        // Draw the fullscreen quad for this frame
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // Unbinding in reverse order and then selecting program 0 leaves no buffer, texture or
        // program bound for later passes.
        vertexArray.unbind()
        vertexBuffer.unbind()

        indexTexture.unbind()
        paletteTexture.unbind()
        GLES20.glUseProgram(0)
    }
}
