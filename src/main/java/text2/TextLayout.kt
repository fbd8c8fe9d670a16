package text2

import app.richtext.LayoutText
import app.richtext.ShapedText

/**
 * A text with its shaped glyphs and their layout in lines.
 */
data class TextLayout(val text: String, val shaped: ShapedText, val layout: LayoutText)
