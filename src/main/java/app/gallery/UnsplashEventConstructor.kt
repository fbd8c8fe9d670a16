/*
 * Wraps an Unsplash event in an Unsplash event state, as a reusable function object.
 */
package app.gallery

import app.search.UnsplashEvent

object UnsplashEventConstructor : (UnsplashEvent) -> UnsplashEventState {
    override fun invoke(event: UnsplashEvent): UnsplashEventState {
        return UnsplashEventState(event)
    }
}
