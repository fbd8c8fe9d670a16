/*
 * Reports a rendered glyph's width and height as its image resolution, built once at construction.
 */
package app.glyph2

import app.datatypes.Resolution
import assets.ImageInfo
import app.richtext.RendererGlyph

data class GlyphImageMetadata(val glyph: RendererGlyph) : ImageInfo {
    private val size = Resolution(glyph.width, glyph.height)

    override val resolution: Resolution get() = size
}
