package app.util3

/** A font the text processor has loaded, by the id it gave the font (FontRegistry.findFontFile). */
class GlyphInfo(val id: Short)
