package app.gallery

import app.style.GalleryEffectSource
import options.ItemList2

/** What the media picker shows: the picker opened (ShownState) or an Unsplash effect to run. */
interface PickerState

/** NoopEvent's echo: nothing to run. */
object NoopEffect : PickerState

/** Load the device gallery's effect ([effect]: its directories, the permission, the camera, a picked item). */
data class GalleryEffectEvent(val effect: GalleryEffectSource) : PickerState

/** The selection changed; [media] is what is selected now. */
data class MediaSelectedEvent(val media: ItemList2<MarkerState>) : PickerState

/** Resolve each of [media] to a uri and hand them on (DataEvent). */
data class ProcessMediaEvent(val media: ItemList2<MarkerState>) : PickerState
