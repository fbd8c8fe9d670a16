/*
 * Selector lambdas: a layer's media item, an item's media type, and a TextMedia split of media
 * types.
 */
package app.reel

import app.datatypes.Layer
import app.datatypes.MediaItem
import app.functional.Either
import app.functional.Left
import app.functional.Right
import app.media13.MediaType
import app.media13.TextMedia

val LAYER: (Layer) -> MediaItem = { layer -> layer.mediaItem }

/**
 * Text media become Right; every other media type stays Left unchanged.
 */
val MEDIA_TYPE: (MediaType) -> Either<MediaType, TextMedia> = { mediaType ->
    if (mediaType is TextMedia) Right(mediaType) else Left(mediaType)
}

val MEDIA_ITEM: (MediaItem) -> MediaType = { mediaItem -> mediaItem.type }
