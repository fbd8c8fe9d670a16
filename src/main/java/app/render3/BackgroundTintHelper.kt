package app.render3

import android.opengl.GLES20
import app.exitdialog.mapStateToIndex
import app.gl.GlFormats
import app.gl.Texture
import assets.PixelFormat
import kotlinx.coroutines.CoroutineDispatcher
import math.Matrix2
import support.GlResources
import video.compression.CompressionComparison

/**
 * The GL renderer of a video's external texture frames: its dispatcher, the size comparison,
 * the frame's transform and the GL resources; backgroundResId holds the framebuffer id.
 * The View-side kind (appcompat's background tint) is in BackgroundTintHelperRoles.kt.
 */
class BackgroundTintHelper {
    var backgroundResId: Int = -1

    lateinit var dispatcher: CoroutineDispatcher
    lateinit var videoCompressionInfo: CompressionComparison
    lateinit var matrix: Matrix2
    lateinit var matrixValues: FloatArray
    lateinit var glResources: GlResources

    // GL-side instance: backgroundResId holds the framebuffer id here
    constructor(dispatcher: CoroutineDispatcher, videoCompressionInfo: CompressionComparison) {
        this.dispatcher = dispatcher
        this.videoCompressionInfo = videoCompressionInfo
        this.matrix = Matrix2()
        this.matrixValues = FloatArray(16)
        this.glResources = GlResources(0)
        this.backgroundResId = 0
    }

    /**
     * A 2D RGBA texture of width x height for a frame to be drawn into; runs on [dispatcher]'s GL
     * context.
     */
    fun createTexture(width: Int, height: Int): Texture {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        val texture = Texture(ids.first(), 0)
        texture.bind(-1)
        texture.setParameters(GlFormats.DEFAULT_PIXEL_STORE)
        texture.uploadTexture(width, height, mapStateToIndex(PixelFormat.RGBA))
        texture.unbind()
        return texture
    }
}
