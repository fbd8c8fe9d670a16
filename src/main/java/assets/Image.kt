/*
 * Holds image metadata, an optional framebuffer and a texture that can be swapped. textureInfo
 * reads the AtomicReference's current value. withTextureInfo copies metadata and framebuffer into
 * a new Image with its own reference.
 */
package assets

import app.analytics.tasks.MultiPlugin
import java.util.concurrent.atomic.AtomicReference

/**
 * @property framebufferInfo Nullable {@link FramebufferInfo}<br>
 *
 * @see TextureInfo
 */
data class Image(
    val metadata: ImageInfo,
    val textureInfoRef: AtomicReference<TextureInfo?>,
    @JvmField val framebufferInfo: FramebufferInfo?,
) {


    /**
     * Starts with an empty texture reference and no framebuffer.
     */
    constructor(simpleImageMetadata: SimpleImageMetadata) : this(simpleImageMetadata, AtomicReference(null), null)

    companion object {
        val DEFAULT = MultiPlugin(19)

        fun withTextureInfo(image: Image, textureInfo: TextureInfo?): Image =
            Image(image.metadata, AtomicReference(textureInfo), image.framebufferInfo)
    }

    val textureInfo: TextureInfo?
        get() = textureInfoRef.get()
}
