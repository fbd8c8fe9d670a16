package app.text

import app.datatypes.FontParameters
import app.util3.GlyphInfo

/** Finds the loaded font for a text's font parameters; null while no such font is loaded. */
interface FontProvider {
    fun findFontFile(parameters: FontParameters): GlyphInfo?
}
