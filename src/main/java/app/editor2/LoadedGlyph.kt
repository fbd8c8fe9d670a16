/*
 * Holds the results for one glyph: its asset handle, the renderer glyph, the aligned layout glyph,
 * and its cache key.
 */
package app.editor2

import app.asset3.AssetHandle
import app.glyph.GlyphKey
import app.richtext.AlignedGlyph
import app.richtext.RendererGlyph

data class LoadedGlyph(
    val handle: AssetHandle,
    val renderedGlyph: RendererGlyph,
    val alignedGlyph: AlignedGlyph,
    val key: GlyphKey
)
