/*
 * Editor event with a music track; empty() builds one with null.
 */
package app.editor5

import music.MusicTrack

data class MusicChanged(val track: MusicTrack?) : EditorEvent {
    companion object {
        fun empty() = MusicChanged(null)
    }
}
