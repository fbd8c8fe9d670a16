package app.style

import gallery.GalleryItem

/**
 * Event picking an item.
 */
@JvmInline
public value class SelectItem(public val item: GalleryItem) : GalleryEvent
