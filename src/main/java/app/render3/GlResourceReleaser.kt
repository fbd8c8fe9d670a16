/*
 * Deletes the helper's framebuffer, then its GL program, vertex buffer and index buffer. The GL
 * context owning them must be current on the calling thread.
 */
package app.render3

import android.opengl.GLES20

class GlResourceReleaser(
    private val glHolder: BackgroundTintHelper,
) {
    fun release() {
        GLES20.glDeleteFramebuffers(1, intArrayOf(glHolder.backgroundResId), 0)

        val glResources = glHolder.glResources
        glResources.program.delete()
        glResources.vbo.delete()
        glResources.ibo.delete()
    }
}
