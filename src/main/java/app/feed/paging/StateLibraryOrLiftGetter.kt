/*
 * Reads either the library or the lift music sub-state from MusicState, chosen by a kind token.
 */
package app.feed.paging

class StateLibraryOrLiftGetter(private val kind: Int) : (MusicState) -> Any {

    /**
     * Any kind other than 0 reads liftMusicState, not only 1.
     */
    override fun invoke(p1: MusicState) = when (kind) {
        libraryMusicToken -> p1.libraryMusicState
        else -> p1.liftMusicState
    }

    companion object {
        const val libraryMusicToken = 0

        const val liftMusicToken = 1

        val libraryMusicGetter = StateLibraryOrLiftGetter(libraryMusicToken)
        val liftMusicGetter = StateLibraryOrLiftGetter(liftMusicToken)
    }
}
