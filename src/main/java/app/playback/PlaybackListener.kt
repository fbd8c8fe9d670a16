package app.playback

/**
 * A listener that a playback subscription event (time, playback, reel changes, playback finished)
 * registers: the playback systems call it with the value that changed, as the function of that
 * value's type (the time system calls it with the elapsed Duration).
 */
typealias PlaybackListener = (Nothing) -> Unit
