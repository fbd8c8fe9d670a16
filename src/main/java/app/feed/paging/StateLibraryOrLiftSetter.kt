/*
 * Counterpart of StateLibraryOrLiftGetter that replaces the library or lift music sub-state
 * through copy, chosen by the same tokens.
 */
package app.feed.paging

import app.music.select.Slot
import app.ui5.LibraryMusicState

class StateLibraryOrLiftSetter(private val kind: Int) : (MusicState, Any) -> MusicState {

    /**
     * Any kind other than 0 writes liftMusicState, and v must then be a Slot or the cast throws.
     */
    override fun invoke(s: MusicState, v: Any) = when (kind) {
        libraryMusicToken -> s.copy(libraryMusicState = v as LibraryMusicState)
        else -> s.copy(liftMusicState = v as Slot)
    }

    companion object {
        const val libraryMusicToken = 0

        const val liftMusicToken = 1

        val libraryMusicSetter = StateLibraryOrLiftSetter(libraryMusicToken)
        val liftMusicSetter = StateLibraryOrLiftSetter(liftMusicToken)
    }
}
