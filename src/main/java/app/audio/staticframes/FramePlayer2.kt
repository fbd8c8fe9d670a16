package app.audio.staticframes

/**
 * A prepared video player as the asset stores hold it ([app.asset.player.FramePlayerHandle]);
 * [FramePlayer] is the fixed-duration one.
 */
interface FramePlayer2
