/*
 * A function object wrapping each UnsplashEvent in a new UnsplashEventState.
 */
package app.gallery

import app.search.UnsplashEvent

public object UnsplashEventCtorRef : Function1<UnsplashEvent, UnsplashEventState> {
  override fun invoke(p0: UnsplashEvent): UnsplashEventState = UnsplashEventState(p0)
}
