/*
 * Holds selector lambdas that step from a layer to its media item and then to its media type, and
 * that split Overlay types (Right) from all others (Left).
 */
package overlay

import app.functional.Left
import app.functional.Right
import app.media13.MediaType
import app.media13.Overlay
import app.datatypes.Layer
import app.datatypes.MediaItem

object ExtractFunction {
    val layerSelector: (Layer) -> MediaItem = { it.mediaItem }
    val mediaTypeSelector = { mediaType: MediaType ->
        if (mediaType is Overlay) Right(mediaType) else Left(mediaType)
    }
    val mediaItemSelector: (MediaItem) -> MediaType = { it.type }
}
