package app.glyph

/** A packed glyph key as its text, as [GlyphKey] prints it (the glyph info component's toString). */
object GlyphFormatter {
    @JvmStatic
    fun format(key: Long): String = GlyphKey(key).toString()
}
