package app.export4

// ExportSuspendLambda's last branch (README): it waits on PlayerLogMessages, which no file defines (no class holds
// the player's warning 21; app.logging.messages.ExportLogMessages holds the export's line 2 only), and no file
// makes a case past 4. ExportSuspendLambda.kt keeps cases 0 to 4.

import app.functional.Left
import app.either.Result
import app.logging.Logger2
import app.audio.staticframes.StaticFramesAudioPlayer
import app.player.messages.PlayerLogMessages

internal object ExportSuspendLambdaRoles {
        return when (caseIndex) {
            else -> {
                // Returns true only for a Left result with a prepared player; an unprepared player
                // also logs a warning.
                val result = first as Result
                val ready = (secondary as StaticFramesAudioPlayer).prepared.isSet()
                if (!ready) {
                    Logger2.warn("StaticFramesAudioPlayer", PlayerLogMessages(21))
                }
                result is Left && ready
            }
        }
}
