package app.editor5

import music.MusicTrack
import app.templates.DispatchLambda

/**
 * Picks music tracks.
 *
 * @property selected Currently selected track.
 * @property onSelected Selection callback.
 */
data class MusicAction(
    val selected: MusicTrack?,
    val onSelected: DispatchLambda,
) : PickerRequest {
    /**
     * Overrides the data-class default; the label is Music, not MusicAction.
     */
    override fun toString(): String = "Music(selected=$selected, onSelected=$onSelected)"
}
