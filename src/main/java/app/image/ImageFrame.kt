/*
 * Describes one frame: placement, size, interlacing, optional local palette, pixel data and
 * optional control extension.
 */
package app.image

import gif.ImageDataHolder
import gif.Position

public class ImageFrame(
    public val position: Position,
    public val dimension: Dimensions,
    public val isInterlaced: Boolean,
    public val localColorTable: IntArray?,
    public val imageData: ImageDataHolder,
    public val graphicControlExtension: GraphicControlExtension?
) {
    /**
     * Unsigned index (byte -1 becomes 255), or -1 when absent.
     */
    public val transparentColorIndex: Int = graphicControlExtension?.transparentColorIndex?.toInt()?.and(0xFF) ?: -1
}
