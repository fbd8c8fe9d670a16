/*
 * A function object that wraps each UnsplashEffect in a new UnsplashEffectState.
 */
package app.gallery

import app.search.UnsplashEffect

public object UnsplashEffectCtorRef : Function1<UnsplashEffect, UnsplashEffectState> {
  override fun invoke(p0: UnsplashEffect): UnsplashEffectState = UnsplashEffectState(p0)
}
