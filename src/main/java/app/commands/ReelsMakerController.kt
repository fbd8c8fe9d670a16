/*
 * Lets UI code drive the reel editor's world (ecsApp). Edit calls run in scope.async, and the ones
 * that send their event here suspend until its callback resumes them, so the returned Deferred
 * completes once the world has taken the event; many also ask handle to refresh. Continuous size,
 * opacity, speed and bounds values go into dropping channels, and collectors launched in init run
 * alongside them. Callback-backed producers become StateFlows and a SharedFlow that start on first
 * subscription, while output is read from construction on.
 */
package app.commands

import app.bridge.TaggedAdapter
import app.cache2.SwitchLambda
import app.core.WorldBuilder
import app.core5.CloseableScope
import app.gesture.SelectionGestureEvent
import app.event.key.MoveGestureEvent
import math.ColorValue
import math.Vector2
import math.Vector3
import app.callback2.ResumeCallback as ResumeHandler
import app.flow2.MappedFlow
import app.render.EventChannel as SurfaceHolder2
import app.text.ShiftVector
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import app.playback.events.RemoveMediaEvent
import app.filter3.DispatchTask
import app.playback.events.DelayEvent
import app.playback.events.RangeEvent
import app.range.TimeClosedRange
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ReelsMakerController(
    val ecsApp: WorldBuilder,
    val scope: CloseableScope,
    val monitor: TaggedAdapter,
    val handle: SurfaceHolder2?,
    flow: StateFlow<Any?>
) : CoroutineMarker {
    /**
     * Replay 1 hands a late subscriber the last value; the producer starts only with the first
     * subscriber and then keeps running in scope.
     */
    val sharedEvents: SharedFlow<Any?> =
        callbackFlow<Any?> { produceCallbacks(this, this@ReelsMakerController) }.shareIn(scope, SharingStarted.Lazily, replay = 1)

    /**
     * Created already complete, so the Deferred each send method returns is done at once and does
     * not wait for the value to be applied.
     */
    val ready: CompletableDeferred<Unit> = CompletableDeferred(Unit)

    // Buffered channels that drop the oldest value when the consumer lags behind.
    val sizeChannel = Channel<Float>(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)
    val opacityChannel = Channel<Float>(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)
    val speedChannel = Channel<Float>(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)
    val boundsChannel = Channel<ShiftVector>(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)

    /**
     * Holds Duration.ZERO until the first subscriber starts the producer and it emits;
     * enabledState and playingState below likewise hold false until then.
     */
    val zoomState: StateFlow<Duration> =
        callbackFlow<Duration> { CallbackChannelProducer(this@ReelsMakerController).run(this) }.stateIn(scope, SharingStarted.Lazily, Duration.ZERO)

    val enabledState: StateFlow<Boolean> =
        callbackFlow<Boolean> { EnabledCallback(this@ReelsMakerController).run(this) }.stateIn(scope, SharingStarted.Lazily, false)

    val playingState: StateFlow<Boolean> =
        callbackFlow<Boolean> { PlayingCallback(this@ReelsMakerController).run(this) }.stateIn(scope, SharingStarted.Lazily, false)

    val events: SharedFlow<Any?> = sharedEvents

    // The ECS app pushes its results into this channel; the latest one is kept as state.
    private val output = run {
        // Capacity 128 with the default suspending overflow policy, unlike the dropping channels
        // above.
        val output = Channel<Any?>(128)
        // The world gets the channel before any subscriber exists; Eagerly below starts reading it
        // at once, so results are taken even when nobody collects output.
        ecsApp.sendEvent(SelectionGestureEvent(SwitchLambda(26, this, output)))
        // Holds null until the first result; a consumeAsFlow flow may be collected only once,
        // which stateIn does here.
        output.consumeAsFlow().stateIn(scope, SharingStarted.Eagerly, null)
    }

    val zoom: StateFlow<Duration> = zoomState
    val enabled: StateFlow<Boolean> = enabledState
    val playing: StateFlow<Boolean> = playingState

    val completion: CompletableDeferred<Unit> = CompletableDeferred()

    init {
        // The cast throws if secondary is not a StateFlow; kind 0 makes ReelEventEmitter only
        // request a render for each mapped value.
        scope.launch {
            MappedFlow(monitor.secondary as StateFlow<Any?>, 20)
                .collect(ReelEventEmitter(this@ReelsMakerController, 0))
        }
        scope.launch { ThrottledFourthCollector(this@ReelsMakerController).run() }
        scope.launch { ThrottledSecondCollector(this@ReelsMakerController).run() }
        scope.launch { ThrottledThirdCollector(this@ReelsMakerController).run() }
        scope.launch { ThrottledFirstCollector(this@ReelsMakerController).run() }
        // Observing the latest state needs the surface, so it is skipped when handle is null.
        if (handle != null) {
            scope.launch { ObserveLatestState(this@ReelsMakerController, handle).run(this) }
        }
        scope.launch { AwaitWithTimeout(this@ReelsMakerController, flow).run() }
    }

    /**
     * Widens the continuation with an unchecked cast so it fits ResumeHandler, which takes
     * Continuation<Any?>.
     */
    fun resumeCallback(continuation: Continuation<Unit>): ResumeHandler {
        @Suppress("UNCHECKED_CAST")
        return ResumeHandler(continuation as Continuation<Any?>, 13)
    }

    fun getOutput(): StateFlow<Any?> = output

    /**
     * All four send methods share this shape: with DROP_OLDEST the send never suspends, and the
     * ready they return is already complete.
     */
    suspend fun sendOpacity(f: Float): CompletableDeferred<Unit> {
        opacityChannel.send(f)
        return ready
    }

    suspend fun sendSpeed(f: Float): CompletableDeferred<Unit> {
        speedChannel.send(f)
        return ready
    }

    suspend fun sendSize(f: Float): CompletableDeferred<Unit> {
        sizeChannel.send(f)
        return ready
    }

    suspend fun sendBounds(shift: ShiftVector): CompletableDeferred<Unit> {
        boundsChannel.send(shift)
        return ready
    }

    /** The edits started on the world (AsyncEffectHandler): each completes once the world has taken its event. */
    fun seek(time: Long): Deferred<Any?> = scope.async { delayForDuration(time, this@ReelsMakerController, this@ReelsMakerController) }

    /**
     * Refresh is requested right after sending and again once the world confirms the removal and
     * resumes this coroutine.
     */
    fun clearSlot(slotId: UUID): Deferred<Unit> = scope.async {
        suspendCoroutine { cont -> ecsApp.sendEvent(RemoveMediaEvent(slotId) { cont.resume(Unit) }); handle?.refresh() }
        handle?.refresh()
    }

    fun replaceSlotMedia(slotId: UUID, uri: String): Deferred<Any?> =
        scope.async { sendIdentifiedRequest(slotId, uri, this@ReelsMakerController, this@ReelsMakerController) }

    fun setSlotMedia(slotId: UUID, uri: String): Deferred<Unit> = scope.async { SendRequest(this@ReelsMakerController, this@ReelsMakerController, slotId, uri).run() }

    /**
     * Playback (LoadRangeAction): the world's timeline plays [range] from [time] (from where it stands when null), or
     * stops at [time]; each completes once the world's TimelineSystem has taken its event.
     */
    fun play(range: TimeClosedRange, time: Duration?): Deferred<Any?> = scope.async {
        // The continuation is handed to DispatchTask, and this coroutine resumes only through it
        // when the world takes the event.
        suspendCoroutine<Any?> { cont -> ecsApp.sendEvent(RangeEvent(range, time, DispatchTask(cont, 13))); handle?.refresh() }
    }

    fun pause(time: Duration?): Deferred<Any?> = scope.async {
        // A null time passes to DelayEvent unchanged; the Deferred completes with Unit when the
        // callback runs.
        suspendCoroutine<Any?> { cont -> ecsApp.sendEvent(DelayEvent(time) { cont.resume(Unit) }); handle?.refresh() }
    }

    /** The canvas's pinch and drag (UiEventHandler): the world's scale and move gestures, as setKindValue sends the scale. */
    fun scale(scale: Vector3): Deferred<Any?> = scope.async { setKindValue(scale, this@ReelsMakerController, this@ReelsMakerController) }

    /** The canvas's turn (callbacks.IndexedCallback 7): the world's rotate gesture, as setFloatValue sends it. */
    fun rotate(angle: Float): Deferred<Any?> = scope.async { setFloatValue(angle, this@ReelsMakerController, this@ReelsMakerController) }

    /** The canvas's double tap (resolveTapCoroutine): the id of the item under [tap], as the world answers RegisterHandler's event. */
    fun findItemAt(tap: Vector2): Deferred<UUID?> = scope.async { RegisterHandler(this@ReelsMakerController, this@ReelsMakerController, tap).run() as UUID? }

    fun move(move: ColorValue): Deferred<Any?> = scope.async {
        // The Deferred completes only when ForwardToOwner resumes the continuation it was given;
        // refresh is requested right after sending.
        suspendCoroutine { cont -> ecsApp.sendEvent(MoveGestureEvent(move, ForwardToOwner(this@ReelsMakerController, cont, 1))); handle?.refresh() }
    }
}
