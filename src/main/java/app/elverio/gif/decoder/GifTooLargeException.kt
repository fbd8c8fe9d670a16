/*
 * Data-class exception whose fixed message embeds the given width and height; equality and hashing
 * compare only dimension.
 */
package app.elverio.gif.decoder

import app.image.Dimensions as Dimension

public data class GifTooLargeException(val dimension: Dimension) : RuntimeException(
    "Unsupported Gif: Its dimensions ${dimension.width} x ${dimension.height} can't be handled by the decode library."
)
