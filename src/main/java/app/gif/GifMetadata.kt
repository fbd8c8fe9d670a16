package app.gif

import app.datatypes.Color2

/**
 * Metadata of a GIF.
 *
 * @property width Canvas width in pixels.
 * @property height Canvas height in pixels.
 * @property globalPaletteSize Number of entries in the global palette, or null if absent.
 * @property background Background color, or null if none.
 * @property backgroundIndex Background color index, or null if none.
 */
data class GifMetadata(
    val width: Int,
    val height: Int,
    val globalPaletteSize: Int?,
    val background: Color2?,
    val backgroundIndex: Int?
)
