// An image's GIF metadata under the short name the sticker and GIF code call (b_2.u): the atlases and
// textures of an image the GIF loader made, or null for any other image.
package android.support.v4.media.session

import app.texture.GifMetadata
import assets.Image

object b_2 {
    @JvmStatic
    fun u(image: Image): GifMetadata? = image.metadata as? GifMetadata
}
