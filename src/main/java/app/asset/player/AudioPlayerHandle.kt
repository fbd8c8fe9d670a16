/*
 * Pairs an audio player with the released flag set by its loader.
 */
package app.asset.player

import app.audio.staticframes.AudioPlayer

class AudioPlayerHandle(
    val player: AudioPlayer,
    val released: Boolean
)
