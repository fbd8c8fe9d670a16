/*
 * Waits until the static-frames audio player is ready. Any Throwable is reported to ErrorReporter
 * and logged rather than rethrown, so invoke returns normally.
 */
package app.audio.staticframes

import logging.Logger2
import errors.ErrorReporter

class StaticFramesAudioTask(private val player: StaticFramesAudioPlayer) {
    suspend operator fun invoke() {
        try {
            StaticFramesAudioPlayer.awaitReady(player)
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            Logger2.error(
                "Cannot load audio",
                "StaticFramesAudioPlayer",
                t
            )
        }
    }
}
