/*
 * Uploads a bitmap as a GL texture using the sampler and pixel format from spec, and hands the
 * result back through shared Ref holders. If the bitmap is recycled, run returns early and leaves
 * both holders untouched. Otherwise it builds the texture, stores its TextureInfo, sets readyFlag
 * and then waits on an EGL fence.
 */
package app.video

import android.graphics.Bitmap
import android.opengl.GLES20
import assets.Extent
import assets.TextureInfo
import app.egl.fence.EglFences
import app.gl.GlFormats
import app.gl.Texture
import kotlin.jvm.internal.Ref
import app.exitdialog.mapModeToIndex
import app.exitdialog.mapStateToIndex

class TextureUploadJob(
    private val bitmap: Bitmap,
    private val spec: AndroidImageConfig,
    private val textureHolder: Ref.ObjectRef<TextureInfo?>,
    private val readyFlag: Ref.BooleanRef
) {

    suspend fun run() {
        if (bitmap.isRecycled) return

        val samplerMode = mapModeToIndex(spec.sampler)
        val sampleParam = mapStateToIndex(spec.format)
        // glGenTextures needs a current GL context on the thread that runs this job.
        val textureId = IntArray(1).also { GLES20.glGenTextures(1, it, 0) }.first()

        val texture = Texture(textureId, samplerMode).apply {
            setMipmapLevels(max = -1)
            setStoreUnpackAlignment(alignment = GlFormats.DEFAULT_PIXEL_STORE)
            upload(bitmap, pixelFormat = sampleParam)
            build()
        }

        val extent = Extent(
            width = bitmap.width,
            height = bitmap.height
        )

        textureHolder.element = TextureInfo(
            texture = texture,
            dims = extent,
            sampler = spec.sampler,
            pixelFormat = spec.format,
        )

        // The flag is set after textureHolder is filled, so in program order a true flag means a
        // TextureInfo is present. Both are set before the fence wait completes.
        readyFlag.element = true

        EglFences.awaitFence()
    }
}
