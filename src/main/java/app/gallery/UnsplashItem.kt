/*
 * Wraps an Unsplash photo as one kind of selected media entry.
 */
package app.gallery

import app.unsplash.model.UnsplashPhoto

data class UnsplashItem(
    val item: UnsplashPhoto,
) : MarkerState {
    override fun toString(): String = "Unsplash(item=$item)"
}
