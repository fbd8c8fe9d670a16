/*
 * Logs each playback error the flow emits under the tag "PremiumPopUp#Video", using the error's
 * code name as the message.
 */
package app.premium

import kotlinx.coroutines.flow.FlowCollector
import androidx.media3.common.PlaybackException
import app.logging.Logger2

object ErrorLogCollector : FlowCollector<PlaybackException> {
    override suspend fun emit(
        errorCode: PlaybackException
    ) {
        Logger2.logError(errorCode.errorCodeName, "PremiumPopUp#Video", errorCode)
    }
}
