package app.media6

/**
 * The playback state a player source reports: Empty before any player state is known, then the
 * player's idle, buffering, ready and ended states (codes 1 to 4).
 */
enum class DecodedFrame { Empty, Idle, Buffering, Ready, Ended }
