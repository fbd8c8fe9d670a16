package app.style

import gallery.GalleryItem

/**
 * Output emitted when an item is picked.
 */
@JvmInline
public value class ItemSelected(public val item: GalleryItem) : GalleryEffectSource
