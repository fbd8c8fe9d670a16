package app.export4

// ExportSuspendLambda's last branch, moved here verbatim (README): it waits on the player classes
// (PlayerLogMessages, held nowhere; StaticFramesAudioPlayer.prepared is a CompletableDeferred, which has no isSet);
// session 52: isSet would be isCompleted, but no class holds the player's warning 21 (app.logging.messages.ExportLogMessages
// holds the export's line 2 only, TagLogMessage a tag) and no file makes a case past 4;
// ExportSuspendLambda.kt keeps cases 0 to 4 (session 51: 3 and 4 are back, app.either.Result read as
// app.functional.AnyResult, app.billing.BillingError as app.billing3's).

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
