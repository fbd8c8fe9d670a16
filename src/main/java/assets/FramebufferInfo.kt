package assets

/**
 * The framebuffer an offscreen image renders into; deleted with the image.
 */
data class FramebufferInfo(@JvmField val framebufferId: Int)
