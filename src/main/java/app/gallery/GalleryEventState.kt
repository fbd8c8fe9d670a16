/*
 * Carries a gallery event so it can be handled as a picker event.
 */
package app.gallery

import app.style.GalleryEvent

data class GalleryEventState(
    val event: GalleryEvent,
) : PickerEvent {
    override fun toString(): String = "GalleryEvent(event=$event)"
}
