/*
 * Holds a RendererGlyph and its Texture together as one immutable data value.
 */
package app.glyph

import app.gl.Texture
import app.richtext.RendererGlyph

data class CacheEntry(
    val glyph: RendererGlyph,
    val texture: Texture,
)
