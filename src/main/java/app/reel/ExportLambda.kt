package app.reel

import app.datatypes.Layer
import app.datatypes.MediaItem
import app.media13.MediaType

/**
 * Setter for the layer-to-media-item lens, letting the text-font lookup rebuild a layer from an
 * updated media item.
 */
fun LayerUpdater(): (Layer, MediaItem) -> Layer =
    { layer, mediaItem -> Layer.withMediaItem(layer, mediaItem) }

/**
 * Setter for the media-item-to-type lens; copy keeps every other media item field as it was.
 */
fun MediaItemUpdater(): (MediaItem, MediaType) -> MediaItem =
    { mediaItem, mediaType -> mediaItem.copy(type = mediaType) }
