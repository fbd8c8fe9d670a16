/*
 * Carries an Unsplash search event so it can be handled as a picker event.
 */
package app.gallery

import app.search.UnsplashEvent

data class UnsplashEventState(
    val event: UnsplashEvent,
) : PickerEvent {
    override fun toString(): String = "UnsplashEvent(event=$event)"
}
