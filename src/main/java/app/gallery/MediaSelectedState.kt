/*
 * Carries chosen media so it can be handled as a picker event.
 */
package app.gallery

data class MediaSelectedState(
    val media: MarkerState,
) : PickerEvent {
    override fun toString(): String = "MediaSelected(media=$media)"
}
