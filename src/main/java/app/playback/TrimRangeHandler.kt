package app.playback

import app.analytics4.TrimRangeEvent
import app.reel.sink.Sink
import trim.serializer.TrimResult

/**
 * Handles [SaveTrimAction]: when both a trim range and a layer id are present, tracks the
 * trim and dispatches the resulting [TrimResult] to the screen.
 */
internal class TrimRangeHandler(private val effect: SaveTrimAction, private val owner: TrimViewModel) {

    suspend operator fun invoke(sink: Sink) {
        val trimRange = effect.trimRange
        // Does nothing unless both the range and the layer id are present.
        if (trimRange != null && effect.layerId != null) {
            val duration = owner.trimState.value.initialTrimDuration
            // Tracks the initial and new lengths. A range of 1000..4000 gives 3000.
            owner.analyticsHandler.track(TrimRangeEvent(duration, trimRange.last - trimRange.first))
            val result = TrimResult(trimRange.first, trimRange.last, effect.layerId)
            owner.sendEffect(SaveTrimResultAction(result))
        }
    }
}
