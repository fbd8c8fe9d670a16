package app.richtext

/**
 * The font measurements of a shaped text at its font size: the ascent and descent (both
 * positive, from the baseline) and the font's leading. One line is ascent + descent + leading high.
 */
data class DecodeFailure(
    val fontSize: Float,
    val ascent: Float,
    val descent: Float,
    val leading: Float,
)
