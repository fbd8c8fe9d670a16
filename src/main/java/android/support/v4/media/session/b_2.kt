// An image's GIF metadata under the short name the sticker and GIF code call (b_2.u): the atlases and
// textures of an image the GIF loader made, or null for any other image; and which of its atlases holds a frame (b_2.m).
package android.support.v4.media.session

import app.texture.GifMetadata
import assets.Image
import atlas.StructuredAtlasLayout

object b_2 {
    @JvmStatic
    fun u(image: Image): GifMetadata? = image.metadata as? GifMetadata

    /** The atlas that holds [frame]: the atlases hold the frames in order, as many each as the first. */
    @JvmStatic
    fun m(metadata: GifMetadata, frame: Int): Int = frame / (metadata.atlases[0] as StructuredAtlasLayout).items
}
