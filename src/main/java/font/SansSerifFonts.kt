package font

import app.datatypes.FontParameters

/**
 * The sans-serif fonts' parameters: the category "sans_serif" and the font's file. DEFAULT is the
 * sans-serif set's default font (assets/SansSerifFonts' DEFAULT_FONT, SF Pro Display heavy), whose
 * file the font registry makes the text processor's default.
 */
object SansSerifFonts {
    @JvmField
    val DEFAULT = FontParameters("sans_serif", "sf_pro_display_black.ttf")
}
