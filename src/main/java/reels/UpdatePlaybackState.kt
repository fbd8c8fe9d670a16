package reels

import kotlin.time.Duration

/**
 * showMenu and time default to null, so callers may omit them.
 */
data class UpdatePlaybackState(val isPlaying: Boolean, val showMenu: Boolean? = null, val time: Duration? = null) : Action {
    /** The Java callers' form: the time left out (a Duration parameter keeps the primary constructor from Java). */
    constructor(isPlaying: Boolean, showMenu: Boolean?) : this(isPlaying, showMenu, null)
}
