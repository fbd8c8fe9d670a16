/*
 * Wraps a gallery event in a gallery event state, as a reusable function object.
 */
package app.gallery

import app.style.GalleryEvent

object LocalEventConstructor : (GalleryEvent) -> GalleryEventState{
    override fun invoke(event: GalleryEvent): GalleryEventState {
        return GalleryEventState(event)
    }
}
