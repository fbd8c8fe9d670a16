package system

import androidx.datastore.preferences.protobuf.b0_2
import app.callbacks.CallbackLambdas
import app.context.SystemContext
import app.lambdas.SystemLambdas
import app.requests.RegisterFinishedCallback
import app.requests.RegisterRunningCallback
import app.requests.SeekTimeline
import app.requests.StartTimeline
import app.requests.StopTimeline
import app.requests.UnregisterFinishedCallback
import app.requests.UnregisterRunningCallback
import app.resources.Resource
import app.state.RunningFlag
import app.systems.EcsSystem
import app.text.StringHelpers
import app.time.Timestamp
import app.timeline.Bounded
import app.timeline.CallbackEndBehavior
import app.timeline.Idle
import app.timeline.Paused
import app.timeline.Playing
import app.timeline.TimelineClock
import app.timeline.TimelinePhase
import java.util.UUID
import kotlin.time.Duration

@Suppress("UNCHECKED_CAST")
class TimelineSystem : EcsSystem {

    var running: Boolean = false
    var finished: Boolean = false
    val runningCallbacks: HashMap<UUID, Any> = HashMap()
    val finishedCallbacks: HashMap<UUID, Any> = HashMap()

    override fun run(context: SystemContext) {
        val runningRegistrations = context.events(RegisterRunningCallback.key)
        val runningUnregistrations = context.events(UnregisterRunningCallback.key)
        val finishedRegistrations = context.events(RegisterFinishedCallback.key)
        val finishedUnregistrations = context.events(UnregisterFinishedCallback.key)

        // Each new listener gets the current state at once; since unregistration runs afterwards,
        // a callback added and removed in one run still gets that call.
        val runningRegistered = runningRegistrations.items()
        while (runningRegistered.hasNext()) {
            val registration = runningRegistered.next() as RegisterRunningCallback
            val callback = registration.callback
            runningCallbacks.put(registration.id, callback)
            callback.invoke(running)
        }
        val runningUnregistered = runningUnregistrations.items()
        while (runningUnregistered.hasNext()) {
            runningCallbacks.remove((runningUnregistered.next() as UnregisterRunningCallback).id)
        }

        val finishedRegistered = finishedRegistrations.items()
        while (finishedRegistered.hasNext()) {
            val registration = finishedRegistered.next() as RegisterFinishedCallback
            val callback = registration.callback
            finishedCallbacks.put(registration.id, callback)
            callback.invoke(finished)
        }
        val finishedUnregistered = finishedUnregistrations.items()
        while (finishedUnregistered.hasNext()) {
            finishedCallbacks.remove((finishedUnregistered.next() as UnregisterFinishedCallback).id)
        }

        // A finished timeline notifies its listeners and stops itself.
        if (finished) {
            // Listeners are notified before the flag is cleared, so each finish reports true once.
            for (callback in finishedCallbacks.values) {
                (callback as Function1<Any?, Any?>).invoke(true)
            }
            finished = false
            val stopWriter = context.writer(StopTimeline.key)
            stopWriter.send(StopTimeline(Duration.ZERO, CallbackLambdas(21)))
        }

        val seeks = context.events(SeekTimeline.key)
        val starts = context.events(StartTimeline.key)
        val stops = context.events(StopTimeline.key)
        // With no seek, start or stop request, clock and phase are left untouched this run.
        if (seeks.isEmpty() && starts.isEmpty() && stops.isEmpty()) {
            return
        }

        val clockKey = TimelineClock.key
        // Declared var so advance and the request loops can replace them; both are inserted back
        // at the end.
        var clock: Resource = context.resource(clockKey)
            ?: throw IllegalStateException(StringHelpers.prefixed(clockKey.type as Class<*>, "No such resource: "))
        val phaseKey = TimelinePhase.key
        var phase: Resource = context.resource(phaseKey)
            ?: throw IllegalStateException(StringHelpers.prefixed(phaseKey.type as Class<*>, "No such resource: "))

        // Moves the clock or the paused position so that the given duration has elapsed.
        fun advance(state: TimelinePhase, duration: Duration) {
            when (state) {
                is Playing -> {
                    val now = Timestamp(b0_2.v("instant(...)"))
                    clock = TimelineClock(now.plus(-duration))
                }
                is Paused -> {
                    val position = (clock as TimelineClock).start.plus(duration)
                    phase = Paused(position)
                }
                is Bounded -> advance(state.inner, duration)
                is Idle -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Captured before starts and stops, so running listeners fire only on a net change; a
        // start then a stop in one run notifies nobody.
        val wasRunning = running

        val startIterator = starts.items()
        while (startIterator.hasNext()) {
            val start = startIterator.next() as StartTimeline
            // This returns from the whole run, so later requests and the final inserts are
            // skipped.
            if (running) {
                return
            }
            // Starting tells finished listeners false before play begins.
            for (callback in finishedCallbacks.values) {
                (callback as Function1<Any?, Any?>).invoke(false)
            }
            // Without an offset, play continues from the clock's elapsed time; an offset of 5
            // seconds puts the clock start 5 seconds before now.
            val elapsed: Duration = start.offset ?: (clock as TimelineClock).elapsed
            val now = Timestamp(b0_2.v("instant(...)"))
            clock = TimelineClock(now.plus(-elapsed))
            val playing = Playing()
            val endBehavior = CallbackEndBehavior(SystemLambdas(this, 15))
            phase = Bounded(playing, start.range, endBehavior)
            start.onStarted.invoke()
            running = true
            context.commands().insert(RunningFlag(true))
        }

        val stopIterator = stops.items()
        while (stopIterator.hasNext()) {
            val stop = stopIterator.next() as StopTimeline
            if (!running) {
                return
            }
            val elapsed: Duration = stop.offset ?: (clock as TimelineClock).elapsed
            val now = Timestamp(b0_2.v("instant(...)"))
            clock = TimelineClock(now.plus(-elapsed))
            // The pause position is the same timestamp the clock was rebased on.
            phase = Paused(now)
            stop.onStopped.invoke()
            running = false
            context.commands().insert(RunningFlag(false))
        }

        if (wasRunning != running) {
            for (callback in runningCallbacks.values) {
                (callback as Function1<Any?, Any?>).invoke(running)
            }
        }

        val seekIterator = seeks.items()
        while (seekIterator.hasNext()) {
            val seek = seekIterator.next() as SeekTimeline
            // Seeks run after starts and stops, so they act on the resulting phase.
            advance(phase as TimelinePhase, seek.position)
            seek.onSeeked.invoke()
        }

        val commands = context.commands()
        commands.insert(clock)
        commands.insert(phase)
    }
}
