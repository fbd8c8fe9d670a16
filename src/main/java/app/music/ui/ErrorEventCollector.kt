/*
 * Reports flow values to analytics: for kind 0 each value is treated as a PlaybackException and
 * logged, and for any other kind as a numeric reel index.
 */
package app.music.ui

import androidx.media3.common.PlaybackException
import app.analytics.events2.BadDeviceVideoPreview
import app.analytics.events2.Analytics as MediaErrorHandler
import app.analytics.ReelIndexEvent
import app.analytics.events2.VideoPreviewContext
import app.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

class ErrorEventCollector(
    @JvmField val handler: MediaErrorHandler,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val error = value as PlaybackException
                val errorCodeName = error.errorCodeName
                // Every playback error is logged before the range check, so an error inside the
                // range is logged but not tracked.
                Logger.error(errorCodeName, "ReelVideo", error)
                val range = reelErrorCodeRange
                val errorCode = error.errorCode
                // error codes outside the range are reported
                if (range.first > errorCode || errorCode > range.last) {
                    // With a range of 10..20, code 25 tracks one BadDeviceVideoPreview and code 15
                    // tracks nothing.
                    handler.track(BadDeviceVideoPreview(VideoPreviewContext.Reelsmaker))
                }
            }
            else -> {
                // A null or non-numeric value makes this cast throw; toInt truncates, so 3.7
                // becomes index 3.
                val index = (value as Number).toInt()
                handler.track(ReelIndexEvent(index))
            }
        }
    }
}
