/*
 * Same mapping as GalleryEventCtorRef: each GalleryEvent becomes a new GalleryEventState.
 */
package app.gallery

import app.style.GalleryEvent

public object GalleryEventFactoryRef : Function1<GalleryEvent, GalleryEventState> {
  override fun invoke(p0: GalleryEvent): GalleryEventState = GalleryEventState(p0)
}
