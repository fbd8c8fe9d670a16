package app.audio.staticframes

/**
 * A player as the audio asset store holds it ([app.asset.player.AudioPlayerHandle]);
 * [StaticFramesAudioPlayer] is the static-frames one.
 */
interface AudioPlayer
