/*
 * Wraps a gallery item as one kind of selected media entry.
 */
package app.gallery

data class GalleryMedia(
    val item: gallery.GalleryItem,
) : MarkerState {
    override fun toString(): String = "Gallery(item=$item)"
}
