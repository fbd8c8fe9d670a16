/*
 * Turns a bitmap into an OpenGL texture and hands the result back through two shared references.
 * upload() does the work and publishes a TextureInfo before raising the ready flag.
 */
package app.video

import android.graphics.Bitmap
import android.opengl.GLES20
import app.egl.fence.EglFences
import app.exitdialog.mapModeToIndex
import app.exitdialog.mapStateToIndex
import app.gl.GlFormats
import app.gl.Texture
import assets.Extent
import assets.PixelFormat
import assets.SamplerType
import assets.TextureInfo
import kotlin.jvm.internal.Ref

class BitmapTextureUploader(
    private val bitmap: Bitmap,
    private val settings: SamplerType,
    private val pixelFormat: PixelFormat,
    private val resultRef: Ref.ObjectRef<TextureInfo>,
    private val readyRef: Ref.BooleanRef,
) {
    /**
     * A recycled bitmap is skipped entirely, so resultRef stays unchanged and readyRef stays
     * false. The GL calls need a current context on the calling thread.
     */
    suspend fun upload() {
        if (!bitmap.isRecycled) {
            val target = mapModeToIndex(settings)
            val textureId = IntArray(1).apply { GLES20.glGenTextures(1, this, 0) }[0]
            val texture = Texture(textureId, target)
            texture.bind(-1)
            texture.setParameters(GlFormats.DEFAULT_PIXEL_STORE)
            texture.upload(bitmap, mapStateToIndex(pixelFormat))
            texture.unbind()
            resultRef.element = TextureInfo(
                texture,
                Extent(bitmap.width, bitmap.height),
                settings, pixelFormat, null,
            )
            // The flag is raised only after resultRef is filled, so a reader that sees true also
            // finds the TextureInfo.
            readyRef.element = true
            EglFences.awaitFence()
        }
    }
}
