package app.feed.paging

/** An event of the music picker, reduced to the next MusicState by MusicStateReducer. */
sealed interface PreSelection
