/*
 * A function object that wraps each GalleryEffectSource in a new GalleryEffectEvent.
 */
package app.gallery

import app.style.GalleryEffectSource

public object GalleryEffectCtorRef : Function1<GalleryEffectSource, GalleryEffectEvent> {
  override fun invoke(p0: GalleryEffectSource): GalleryEffectEvent = GalleryEffectEvent(p0)
}
