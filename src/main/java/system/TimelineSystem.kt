/*
 * Drives a playback timeline from events. Each update applies running and finished subscriptions,
 * where new listeners hear the current flag at once, fires any pending finished notification, and
 * then handles start, stop and seek events in that order. Starts and stops rebuild the clock
 * resource so the elapsed time carries over, and replace the phase resource with a bounded playing
 * phase or a paused one. Running listeners hear only a net change per update, and clock and phase
 * are written back at the end.
 */
package system

import app.coroutines.EffectContext as SystemContext
import app.filter3.DispatchTask as SystemLambdas
import app.playback.events.SubscribeIsPlaybackFinishedEvent as RegisterFinishedCallback
import app.playback.events.SubscribePlaybackChangesEvent as RegisterRunningCallback
import app.playback.events.SeekEvent as SeekTimeline
import app.playback.events.RangeEvent as StartTimeline
import app.playback.events.DelayEvent as StopTimeline
import app.playback.events.UnsubscribeIsPlaybackFinishedEvent as UnregisterFinishedCallback
import app.playback.events.UnsubscribePlaybackChangesEvent as UnregisterRunningCallback
import app.ids.IdSource as Resource
import app.playback2.PlaybackState as RunningFlag
import systems.draberex.ClickListener as EcsSystem
import strings.HashUtils as StringHelpers
import app.time.SystemClock
import app.timeline2.Ranged as Bounded
import app.timeline2.Notify as CallbackEndBehavior
import app.timeline2.ManualDuration as Idle
import app.timeline2.ManualInstant as Paused
import app.timeline2.Automatic as Playing
import app.timeline2.Time as TimelineClock
import app.timeline2.Processor as TimelinePhase
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@Suppress("UNCHECKED_CAST")
class TimelineSystem : EcsSystem {

    var running: Boolean = false
    /**
     * When true at the start of an update, finished listeners get true, a zero-duration stop event
     * is written, and the flag resets.
     */
    var finished: Boolean = false
    val runningCallbacks: HashMap<UUID, Any> = HashMap()
    /**
     * Keyed by listener UUID, so re-registering an id replaces its callback instead of adding
     * another.
     */
    val finishedCallbacks: HashMap<UUID, Any> = HashMap()

    override fun update(context: SystemContext) {
        val runningRegistrations = context.events(RegisterRunningCallback.key)
        val runningUnregistrations = context.events(UnregisterRunningCallback.KEY)
        val finishedRegistrations = context.events(RegisterFinishedCallback.key)
        val finishedUnregistrations = context.events(UnregisterFinishedCallback.key)

        val runningRegistered = runningRegistrations.getIterator()
        while (runningRegistered.hasNext()) {
            val registration = runningRegistered.next() as RegisterRunningCallback
            val callback = registration.listener as Function1<Any?, Any?>
            runningCallbacks.put(registration.listenerId, callback)
            // The new listener learns the running state as it was before this update's starts and
            // stops.
            callback.invoke(running)
        }
        val runningUnregistered = runningUnregistrations.getIterator()
        while (runningUnregistered.hasNext()) {
            runningCallbacks.remove((runningUnregistered.next() as UnregisterRunningCallback).listenerId)
        }

        val finishedRegistered = finishedRegistrations.getIterator()
        while (finishedRegistered.hasNext()) {
            val registration = finishedRegistered.next() as RegisterFinishedCallback
            val callback = registration.listener as Function1<Any?, Any?>
            finishedCallbacks.put(registration.listenerId, callback)
            callback.invoke(finished)
        }
        val finishedUnregistered = finishedUnregistrations.getIterator()
        while (finishedUnregistered.hasNext()) {
            finishedCallbacks.remove((finishedUnregistered.next() as UnregisterFinishedCallback).listenerId)
        }

        // A finished timeline notifies its listeners and stops itself.
        if (finished) {
            for (callback in finishedCallbacks.values) {
                (callback as Function1<Any?, Any?>).invoke(true)
            }
            finished = false
            val stopWriter = context.getWatcher(StopTimeline.key)
            stopWriter.onEvent(StopTimeline(Duration.ZERO) {})
        }

        val seeks = context.events(SeekTimeline.key)
        val starts = context.events(StartTimeline.key)
        val stops = context.events(StopTimeline.key)
        // Without timeline events, the clock and phase are neither read nor rewritten, so a
        // missing resource only throws when an event is pending.
        if (seeks.isEmpty() && starts.isEmpty() && stops.isEmpty()) {
            return
        }

        val clockKey = TimelineClock.logger
        var clock: Resource = context.resource(clockKey)
            ?: throw IllegalStateException(StringHelpers.withClassName(clockKey.type as Class<*>, "No such resource: "))
        val phaseKey = TimelinePhase.DEFAULT_KEY
        var phase: Resource = context.resource(phaseKey)
            ?: throw IllegalStateException(StringHelpers.withClassName(phaseKey.type as Class<*>, "No such resource: "))

        // Moves the clock or the paused position so that the given duration has elapsed.
        fun advance(state: TimelinePhase, duration: Duration) {
            when (state) {
                is Playing -> {
                    val now = SystemClock.now()
                    clock = TimelineClock(now.plus(-duration))
                }
                is Paused -> {
                    val position = (clock as TimelineClock).startup.plus(duration)
                    phase = Paused(position)
                }
                is Bounded -> advance(state.delegate, duration)
                is Idle -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Compared after starts and stops, so a start followed by a stop in one update notifies no
        // running listener.
        val wasRunning = running

        val startIterator = starts.getIterator()
        while (startIterator.hasNext()) {
            val start = startIterator.next() as StartTimeline
            // A start while already running is skipped; later requests and the final inserts
            // still run.
            if (running) {
                continue
            }
            // Starting resets finished listeners by calling them with false.
            for (callback in finishedCallbacks.values) {
                (callback as Function1<Any?, Any?>).invoke(false)
            }
            // Without an explicit duration, play resumes at the clock's current elapsed time. With
            // 2 s elapsed, the clock becomes now minus 2 s.
            val elapsed: Duration = start.duration ?: (clock as TimelineClock).elapsed
            val now = SystemClock.now()
            clock = TimelineClock(now.plus(-elapsed))
            val playing = Playing()
            // Playback is wrapped in Bounded with the event's range and an end behaviour that runs
            // a task built from this system.
            val endBehavior = CallbackEndBehavior { SystemLambdas(this, 15)() }
            phase = Bounded(playing, start.range, endBehavior)
            // Only starts that took effect call onConsumed, and skipped ones never do.
            start.onConsumed.invoke()
            running = true
            context.commands().addResource(RunningFlag(true))
        }

        val stopIterator = stops.getIterator()
        while (stopIterator.hasNext()) {
            val stop = stopIterator.next() as StopTimeline
            // A stop while already stopped is skipped without calling onConsumed.
            if (!running) {
                continue
            }
            val elapsed: Duration = stop.duration ?: (clock as TimelineClock).elapsed
            val now = SystemClock.now()
            clock = TimelineClock(now.plus(-elapsed))
            // The paused phase holds the current instant, while the clock keeps the elapsed
            // offset.
            phase = Paused(now)
            stop.onConsumed.invoke()
            running = false
            context.commands().addResource(RunningFlag(false))
        }

        if (wasRunning != running) {
            for (callback in runningCallbacks.values) {
                (callback as Function1<Any?, Any?>).invoke(running)
            }
        }

        // Seeks run last, so they move whatever phase this update's starts or stops produced.
        val seekIterator = seeks.getIterator()
        while (seekIterator.hasNext()) {
            val seek = seekIterator.next() as SeekTimeline
            // Seek positions are read as milliseconds.
            advance(phase as TimelinePhase, seek.position.milliseconds)
            seek.onConsumed.invoke()
        }

        // Clock and phase are written back whenever any timeline event arrived, even if every
        // start and stop was skipped.
        val commands = context.commands()
        commands.addResource(clock)
        commands.addResource(phase)
    }
}
