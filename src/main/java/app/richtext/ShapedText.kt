/*
 * Pairs shaped glyphs with metrics; copy() shares the same mutable ArrayList.
 */
package app.richtext

import java.util.ArrayList

data class ShapedText(val glyphs: ArrayList<ShapedGlyph>, val metrics: DecodeFailure)
