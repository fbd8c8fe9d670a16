package app.layers

import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.timeline2.ManualDurationSource
import app.timeline2.TimeState
import kotlinx.datetime.Instant as Timestamp2
import kotlinx.datetime.toKotlinInstant
import java.time.Clock
import kotlin.time.Duration

// Sets up events and systems for previews
class PreviewPlugin : ResultCallback {
  override fun getLabel(): String = "PreviewPlugin"

  override fun onResult(app: WorldBuilder) {
    app.insertResource(ManualDurationSource(Duration.ZERO))
    // Preview time starts at the current UTC instant.
    app.insertResource(TimeState(Clock.systemUTC().instant().toKotlinInstant()))

    // Each event type is registered with the system that dispatches it: each frame it moves the
    // type's channel on (registerEvent adds DispatchAction over the channel's queues).
    app.registerEvent(LoggerHolder.defaultTag)

    app.registerEvent(LoggingBase.logger)
  }
}
