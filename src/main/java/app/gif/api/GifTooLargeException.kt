/*
 * Signals a GIF whose dimensions the decoder cannot handle, keeping those dimensions.
 */
package app.gif.api

import app.image.Dimensions

public data class GifTooLargeException(
    public val dimension: Dimensions,
) : RuntimeException(
    "Unsupported Gif: Its dimensions ${dimension.width} x ${dimension.height} can't " +
            "be handled by the decode library.",
)
