/*
 * Renders one source bitmap through several fragment-shader filters on OpenGL ES and returns one
 * bitmap per filter that succeeded. All filters share one vertex shader, the source texture, the
 * mesh, the buffers and a reusable pixel buffer, all held by TextureImage. For each filter, the
 * code looks up its profile and reads the fragment shader. It then decodes the texture resources,
 * links a program, binds textures to slots, sets uniforms, draws, and reads the pixels back. A
 * filter that fails any lookup or read is left out of the result rather than aborting the run. The
 * shared GL objects are released only after every filter has been processed.
 */
package app.filter3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import gl.ActiveTexture as TextureSlot
import gl.PreparedUniform as UniformValue
import gl.RenderShader
import glcheck.GlChecks
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.jvm.internal.q_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import logging.Logger2
import com.landetia.android.app.core.model.data.FilterName as Filter
import app.util4.CommonUtils as Shaders
import app.gl.Texture
import app.gl.GlFormats
import app.gl.buffer.GlBuffer
import app.mesh.Mesh
import app.flow11.bindFramebuffer
import app.flow11.clearColorBuffer
import app.gl.egl.EglCore
import uniform.UniformFactory as Uniforms
import support.createAttributeArray

/**
 * Runs each filter of [filters] that has a profile on [bitmap] and returns the resulting bitmaps.
 * This method performs many expensive GL calls, including copying bitmaps to textures and back.
 */
suspend fun renderFilters(
    bitmap: Bitmap,
    glDispatcher: ShaderLoader,
    filters: ArrayList<Filter>
): Map<Filter, Bitmap> {

    // If the vertex shader asset cannot be read, the function returns an empty map before any
    // TextureImage or GL object exists.
    val vertexShaderSource = glDispatcher.readAssetText(glDispatcher.context, "shaders/filter_image.vert")
        ?: return emptyMap()
    val textureImage = TextureImage(bitmap, vertexShaderSource)
    // This one buffer receives glReadPixels output for every filter, so it must hold width ×
    // height × 4 bytes.
    val pixelBuffer = textureImage.pixelBuffer as ByteBuffer

    // Skipped filters yield null and are dropped by filterNotNull. If the list contains a filter
    // twice, it is rendered twice, and toMap keeps the last bitmap.
    val result = filters.map filterLoop@{ filter ->
        val profile = filterProfiles[filter]
        if (profile == null) {
            Logger2.warn { "No filter shader found for filter" }
            return@filterLoop null
        }

        val fragmentShaderSource = glDispatcher.readAssetText(glDispatcher.context, profile.identifier)
        if (fragmentShaderSource == null) {
            Logger2.warn { "Failed to read fragment shader code" }
            return@filterLoop null
        }

        // Because map is inline, the labelled return inside this nested lambda ends the whole
        // filter. One undecodable resource therefore drops that filter, and it does so before any
        // per-filter GL object is created.
        val resourceBitmaps = profile.items.map { r ->
            BitmapFactory.decodeResource(glDispatcher.context.resources, r.resourceId)
                ?: run {
                    Logger2.warn { "Failed to read bitmap resource" }
                    return@filterLoop null
                }
        }

        val textureConfig = FilterSpec(
            name = profile.name,
            fragmentShader = fragmentShaderSource,
            resources = ArrayList(profile.items),
        )

        // Framebuffer 0 is bound, so the draw and the later glReadPixels both work on that
        // framebuffer.
        bindFramebuffer(0)
        val fragmentShader = Shaders.createShader(1, textureConfig.fragmentShader)
        Logger2.debug { "Compiled fragment shader $fragmentShader" }
        // The shared vertex shader is combined with this filter's fragment shader. Both the
        // program and the fragment shader are deleted after the draw.
        val program = q_2.z(textureImage.shaderProgram as RenderShader, fragmentShader)
        Logger2.debug { "Linked program $program" }

        // Slot 0 holds the source image, resource textures start at slot 1
        val resourceTextures = resourceBitmaps.withIndex().map { (index, resourceBitmap) ->
            val slot = (index + 1).toUInt()
            // Slots start at 1 because slot 0 is reserved for the source image. A profile with
            // more than 31 textures fails here with IllegalStateException. EarlyBird's five
            // textures use slots 1 through 5.
            check(slot <= 31u) { "Max texture slot index is 31, but requested $slot" }
            val textureIds = IntArray(1)
            GLES20.glGenTextures(1, textureIds, 0)
            val texture = Texture(textureIds.first(), 0)
            texture.bind(-1)
            texture.upload(resourceBitmap, 2)
            (textureImage.texture as Texture).setParameters(GlFormats.DEFAULT_PIXEL_STORE)
            texture.unbind()
            TextureSlot.of(slot.toInt()) to texture
        }

        // u_source reads slot 0, and u_strength is fixed at 1.0. Each u_resource_i reads slot i+1,
        // matching the order of the profile's items.
        val uniforms = persistentListOf(
            UniformValue(program.uniform("u_source", Uniforms::texture2D), TextureSlot.of(0)),
            UniformValue(program.uniform("u_strength", Uniforms::float), 1.0f),
            *resourceTextures.withIndex().map { (index, slotAndTexture) ->
                val slot = slotAndTexture.first
                UniformValue(program.uniform("u_resource_$index", Uniforms::texture2D), slot)
            }.toTypedArray()
        )
        // The source texture is appended at slot 0, so the same loop binds it together with the
        // resource textures.
        val textures = resourceTextures.toPersistentList().add(TextureSlot.of(0) to textureImage.texture as Texture)

        val mesh = textureImage.mesh as Mesh
        val vertexLayout = mesh.getLayout()
        val programId = program.programId
        val vertexArray = createAttributeArray(programId, vertexLayout)
        clearColorBuffer()
        GlChecks.check()
        GLES20.glUseProgram(programId)
        // Textures are bound to their slots after glUseProgram and before the sampler uniforms are
        // set.
        for ((slot, texture) in textures) {
            texture.bind(slot.value)
        }
        for (uniformValue in uniforms) {
            val value = uniformValue.data
            // Uniforms whose data is null are left unset.
            if (value != null) {
                uniformValue.uniform.set(value)
            }
        }
        (textureImage.vertexBuffer as GlBuffer).bind()
        (textureImage.indexBuffer as GlBuffer).bind()
        vertexArray.enableAttributes()
        // All mesh indices are drawn as triangles with 32-bit indices. The mesh must have an index
        // list, otherwise the !! throws NullPointerException.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mesh.indices!!.size, GLES20.GL_UNSIGNED_INT, 0)
        vertexArray.unbind()
        (textureImage.indexBuffer as GlBuffer).unbind()
        (textureImage.vertexBuffer as GlBuffer).unbind()
        for ((_, texture) in textures) {
            texture.unbind()
        }
        GLES20.glUseProgram(0)
        Shaders.deleteShader(fragmentShader)
        program.delete()

        // Read image bytes from GLES into CPU memory
        GLES20.glReadPixels(
            0,
            0,
            textureImage.width,
            textureImage.height,
            GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE,
            pixelBuffer
        )

        // ARGB_8888 stores 4 bytes per pixel, which matches the GL_RGBA / GL_UNSIGNED_BYTE read. A
        // 1080×1080 image therefore needs 4,665,600 bytes.
        val filteredBitmap = Bitmap.createBitmap(textureImage.width, textureImage.height, Bitmap.Config.ARGB_8888)
        // copyPixelsFromBuffer advances the buffer's position. The following clear resets it, so
        // the next filter's read starts at 0.
        filteredBitmap.copyPixelsFromBuffer(pixelBuffer)
        (pixelBuffer as Buffer).clear()

        filter to filteredBitmap
    }.filterNotNull().toMap()

    // The shared shader, buffers and EGL core are released only after all filters finish. An
    // exception thrown earlier skips this cleanup.
    Shaders.deleteShader(textureImage.shaderProgram as RenderShader)
    (textureImage.vertexBuffer as GlBuffer).delete()
    (textureImage.indexBuffer as GlBuffer).delete()
    (textureImage.renderer as EglCore).release()
    return result
}
