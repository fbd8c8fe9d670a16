/*
 * Drives a timeline animation from queued commands: update drains the queue, applies each command
 * to the animation resource, then advances the current playback step and publishes the running and
 * elapsed state. Start commands restart the timeline through emitEndEvent when the animation was
 * off.
 */
package app.timer

import app.animation.TimelineAnimationBuilder
import app.coroutines.EffectContext
import app.timeline2.AutomaticSource
import app.timeline2.TimeState
import kotlinx.datetime.Instant as Timestamp2
import kotlinx.datetime.toKotlinInstant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import systems.draberex.ClickListener
import text.HashUtils
import java.time.Clock
import java.time.Instant
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.time.Duration

class TimerController : ClickListener, TimerState, DefaultTimerController {
    /**
     * Null means no playback step is active; start commands replace it, and an advance that
     * returns null ends playback.
     */
    private var currentState: PlaybackStep? = null
    private val runningState = MutableStateFlow(false)
    private val elapsedState = MutableStateFlow(Duration.ZERO)
    private val commandQueue = ConcurrentLinkedQueue<DecodedFrame>()
    override val commands: java.util.Queue<DecodedFrame> get() = commandQueue

    override val running: StateFlow<Boolean> = runningState.asStateFlow()
    val elapsed: StateFlow<Duration> = elapsedState.asStateFlow()

    override fun update(context: EffectContext) {
        val animKey = TimelineAnimationBuilder.KEY
        // Both resources must be in the context; a missing one throws IllegalStateException naming
        // its class.
        val anim = (context.resolve(animKey)
            ?: throw IllegalStateException(
                HashUtils.withClassName(animKey.type as Class<*>, "No such resource: ")
            )) as TimelineAnimationBuilder
        // Read once before draining, so every start command in one batch sees the enabled state
        // from before the batch, unless a pause earlier in the batch switched it off.
        var isEnabled = anim.enabled
        val timelineKey = TimeState.logger
        val timeline = (context.resolve(timelineKey)
            ?: throw IllegalStateException(
                HashUtils.withClassName(timelineKey.type as Class<*>, "No such resource: ")
            )) as TimeState
        var timeMillis = timeline.elapsed

        // Example: with the animation enabled, a batch of Pause then PlayUntil first disables it,
        // so PlayUntil's emitEndEvent sees false, emits a new TimeState, enables the animation
        // again and takes that state's elapsed time.
        var command = commandQueue.poll()
        while (command != null) {
            when (command) {
                ResetCommand -> {
                    emitEndEvent(isEnabled, anim, context)?.let { timeMillis = it.elapsed }
                    currentState = Idle
                }

                is PlayFrames -> {
                    emitEndEvent(isEnabled, anim, context)?.let { timeMillis = it.elapsed }
                    currentState = Frames(command.frames)
                }

                is PlayUntil -> {
                    emitEndEvent(isEnabled, anim, context)?.let { timeMillis = it.elapsed }
                    currentState = Until(command.duration)
                }

                Pause -> {
                    anim.enabled = false
                    isEnabled = false
                }

                is SetProgress -> {
                    // Once set, this duration takes the place of the timeline's elapsed time when
                    // the step is advanced below.
                    anim.duration = kotlin.time.a_2.box(command.duration)
                }
            }
            command = commandQueue.poll()
        }

        runningState.value = anim.enabled
        if (anim.enabled) {
            val runtime: Duration = anim.duration ?: timeMillis
            currentState = currentState?.advance(kotlin.time.a_2.unbox(runtime))
            if (currentState != null) {
                elapsedState.value = runtime
            } else {
                // The step has finished, so playback stops; running turns false only on the next
                // update.
                anim.enabled = false
            }
        }
    }

    fun enqueueTime(timeMillis: Long) {
        val command = PlayUntil(timeMillis)
        // offer on a ConcurrentLinkedQueue never returns false, so this loop ends after one pass.
        while (!commandQueue.offer(command)) {
            Thread.yield()
        }
    }

    companion object {
        fun emitEndEvent(
            enableAnimation: Boolean,
            anim: TimelineAnimationBuilder,
            context: EffectContext
        ): TimeState? {
            // When the animation is already enabled, nothing is emitted and the caller keeps its
            // current time.
            if (enableAnimation) return null
            // Otherwise a new timeline is stamped with the current UTC instant and queued as a
            // context resource, together with an automatic source.
            val instant: Instant = Clock.systemUTC().instant()
            val timeEvent = TimeState(instant.toKotlinInstant())
            anim.enabled = true
            context.commands().addResource(timeEvent)
            context.commands().addResource(AutomaticSource())
            return timeEvent
        }
    }
}
