package app.export4

// ExportSuspendLambda's cases 3, 4 and its last branch, moved here verbatim (README): they wait on the
// billing and player classes; ExportSuspendLambda.kt keeps cases 0 to 2.

import app.billing.BillingError
import app.billing3.RetryWithStrategy
import app.functional.Left
import app.either.Result
import app.logging.Logger2
import app.audio.staticframes.StaticFramesAudioPlayer
import app.player.messages.PlayerLogMessages
import kotlinx.coroutines.CompletableDeferred

internal object ExportSuspendLambdaRoles {
        return when (caseIndex) {
            3 -> {
                // Case 3 completes the deferred held in secondary with the second argument and
                // ignores the first.
                val result = second as Result
                (secondary as CompletableDeferred<Any?>).complete(result)
                Unit
            }
            4 -> {
                // Case 4 ignores both arguments and completes the deferred in primary with a Left
                // wrapping the retry status.
                val fatal = BillingError((secondary as RetryWithStrategy).status)
                val left = Left(fatal)
                (primary as CompletableDeferred<Any?>).complete(left)
                Unit
            }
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
