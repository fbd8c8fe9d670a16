package app.richtext

/**
 * The pixel format of a rendered glyph's bitmap: one alpha byte per pixel, or four RGBA bytes
 * (colour glyphs). GlyphPipeline uploads them by ordinal.
 */
enum class GlyphFormat { Alpha, Rgba }
