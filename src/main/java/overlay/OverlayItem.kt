package overlay

/**
 * What an overlay shows: a GIF, an image or a colour fill.
 */
sealed interface OverlayItem
