/*
 * Behaves differently depending on which constructor built it: `strategy` picks the `toString`
 * rendering, and the untyped fields `primary` and `tray` hold different objects in each role. Each
 * method casts those fields to the type its role needs. Built from a range, it tracks elapsed
 * time. The tracker starts at the range's start, `advance` moves it forward unless it is paused or
 * finished, `setElapsed` jumps and clamps it, and `hasContentChanged` serves as the finished flag.
 * Other methods read the same fields as a class-descriptor comparison, a one-way binder call, a
 * view range's indices, or media stores to register in a world.
 */
package app.player

import android.content.Context
import android.os.Parcel
import api.Callback
import app.android.AssetErrorListener
import app.asset.SessionManager
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.egl.logging.ExecutionContext
import app.media7.MediaLoader
import app.media7.RenderAssetsTask
import app.reel.model.Reel
import app.storage2.TaggedWrapper
import app.timeline2.Timestamped
import app.ui.focus.Predicate
import binder.BinderProxy
import binder.ProxyHolder
import descriptors.ClassDescriptor
import descriptors.Declaration
import equivalence.Equivalence
import kotlin.time.Duration
import kotlinx.coroutines.future.b_2
import mathutil.FloatToIntConverter
import syvolia.OverlayRegistryAdapter
import parcel.PlayerParcel
import resolve.ClassUtils
import tasks.ContinuationHolder
import tracks.Track
import descriptor.ClassEntry
import widget.ViewRange

// PlayerPlugin's strategies that are not built (README): 3's onResult waits on app/media7/MediaLoader and
// RenderAssetsTask, 4 on a Timestamped holding a Duration and isPaused, and 1 (Compose foundation's
// SingleSelectionLayout, which no file makes) on widget.ViewRange, which no file defines.
class PlayerPlugin : Equivalence, ResultCallback {
    /**
     * Identical entries are equivalent at once; otherwise both descriptors must be
     * `ClassDescriptor` and `ClassUtils` decides, given `hasContentChanged` and a `Predicate`
     * built from `primary` and `tray`; any other descriptor pair gives false.
     */
    override fun areEquivalent(
        c1: ClassEntry,
        c2: ClassEntry,
    ): Boolean {
        // `primary` and `tray` must both be `Declaration`s, since they are cast before the
        // equality shortcut is tried.
        val a = primary as Declaration
        val b = tray as Declaration
        return if (c1 == c2) {
            true
        } else {
            val first = c1.descriptor
            val second = c2.descriptor
            if (first is ClassDescriptor &&
                second is ClassDescriptor
            ) {
                ClassUtils.areEquivalent(
                    first,
                    second,
                    hasContentChanged,
                    Predicate(
                        8,
                        a,
                        b,
                    ),
                )
            } else {
                false
            }
        }
    }

    fun transact(
        intent: Callback,
        filter: ContinuationHolder,
    ) {
        // `tray` wraps another `TaggedWrapper` whose value is the payload to send.
        val holder =
            (tray as TaggedWrapper).value as TaggedWrapper
        val binder =
            (intent as ProxyHolder).service() as BinderProxy
        val data =
            Parcel.obtain()
        // The token is written ahead of the presence flag and payload, in the order the receiver
        // reads them.
        data.writeInterfaceToken(binder.descriptor)
        val payload =
            holder.value as PlayerParcel?
        if (payload == null) {
            // A flag of 0 means no payload follows; 1 is followed by the payload's own parcel
            // data.
            data.writeInt(0)
        } else {
            data.writeInt(1)
            payload.writeToParcel(data, 0)
        }
        try {
            // one-way binder call
            binder.remote.transact(
                1,
                data,
                null,
                1,
            )
        } finally {
            // Recycling in `finally` returns the parcel even when `transact` throws.
            data.recycle()
        }
        // Reached only when `transact` returned normally, so the task is completed after the call
        // has been handed off.
        filter.task.complete(null)
    }

    /**
     * Below the anchor gives 2, above it gives 1, equal gives 3; `toString` names these
     * NOT_CROSSED, CROSSED and COLLAPSED, e.g. anchorIndex 4 and lastIndex 7 give 1.
     */
    fun crossState(): Int {
        val info = tray as ViewRange
        val lastIndex = info.lastIndex
        val anchorIndex = info.anchorIndex
        return when {
            lastIndex <
                anchorIndex ->
                {
                    2
                }

            lastIndex >
                anchorIndex ->
                {
                    1
                }

            else ->
                3
        }
    }
    /**
     * Finishes when elapsed falls outside the range on either side, then stores it clamped: with
     * range 0s..10s, 12s finishes and stores 10s, and -1s also finishes and stores 0s.
     */
    fun setElapsed(elapsed: Duration) {
        val range =
            primary as ClosedRange<Duration>

        hasContentChanged = !range.contains(elapsed)
        (tray as Timestamped).timestamp = elapsed.coerceIn(range)
    }

    /**
     * Once finished nothing moves. Otherwise the delta is added only while unpaused, but the end
     * check runs either way: with range 0s..10s at 9s, a delta of 2s gives 11s, which finishes and
     * is pinned back to 10s.
     */
    fun advance(delta: Duration) {
        if (!hasContentChanged) {
            val tracker = tray as Timestamped
            if (!tracker.isPaused) {
                tracker.timestamp =
                    tracker.timestamp + delta
            }

            val timestamp = tracker.timestamp
            val range =
                primary as ClosedRange<Duration>

            // Reaching the end exactly also counts as finished.
            hasContentChanged = timestamp >= range.endInclusive
            if (!hasContentChanged) return
            tracker.timestamp =
                range.endInclusive
        }
    }

    // from strategy 3's onResult(app: WorldBuilder), after the overlay store's lines (PlayerPlugin.kt)
    private fun registerMediaStores(app: WorldBuilder) {
        // `primary` is the Android context here and `tray` the error listener both stores report
        // to.
        val context = primary
        val world = app.world
        val executionCtx =
            world.get(ExecutionContext.LOG) as ExecutionContext?

        val renderStore =
            world.get(SessionManager.logger) as SessionManager?

        if (executionCtx != null &&
            renderStore != null
        ) {
            // The loader gets the "render-asset-prepare" dispatcher and `hasContentChanged`;
            // `RenderAssetsTask` below gets only the computation scope.
            MediaLoader(
                context as Context,
                executionCtx.getScope("computation"),
                executionCtx.getDispatcher("render-asset-prepare"),
                hasContentChanged,
                tray as AssetErrorListener,
            ).let(
                renderStore::registerStore,
            )
        }

        // Same condition as above, so both stores are registered or neither is.
        if (executionCtx != null &&
            renderStore != null
        ) {
            RenderAssetsTask(
                context as Context,
                executionCtx.getScope("computation"),
                tray as AssetErrorListener,
            ).let(
                renderStore::registerStore,
            )
        }
    }

    override fun toString(): String =
        when (
            strategy
        ) {
            1 ->

                "SingleSelectionLayout(" +
                    "isStartHandle=" +
                    hasContentChanged +
                    ", " +
                    "crossed=" +
                    (
                        when (
                            crossState()
                        ) {
                            1 -> "CROSSED"
                            2 -> "NOT_CROSSED"
                            3 -> "COLLAPSED"
                            else -> "null"
                        }
                    ) +
                    ", " +
                    "info=\n\t" +
                    (tray as ViewRange) +
                    ')'

            4 -> {
                val tracker =
                    tray as Timestamped

                val elapsed =
                    tracker.timestamp.toString()

                val timestamp = tracker.timestamp

                val range =
                    primary as ClosedRange<Duration>

                // Fraction of the range elapsed, clamped to 0..1, scaled to 100, rounded and
                // scaled back, leaving two decimals: range 0s..6s at 2s gives 0.333…, then 33,
                // then 0.33. An empty range prints 0.
                val percent =
                    FloatToIntConverter.roundToInt(
                        (
                            if (!range.isEmpty()) {
                                (
                                    (timestamp - range.start) /
                                        (range.endInclusive - range.start)
                                ).toFloat().coerceIn(
                                    0f,
                                    1f,
                                )
                            } else {
                                0f
                            }
                        ) *
                            100f,
                    ) /
                        100f

                val finished =
                    hasContentChanged

                """TimeRangeTracker(
            |   range: $range
            |   elapsed: $elapsed
            |   percent: $percent
            |   finished: $finished
            |)
        """.trimMargin()
            }

            else ->
                super.toString()
        }

    constructor(
        holder: TaggedWrapper?,
        tracks: Array<Track>?,
        autoResolve: Boolean,
    ) {
        // Strategy 0 keeps the wrapper in `tray` and the tracks in `primary`; the flag is set only
        // when tracks exist and `autoResolve` is on.
        strategy = 0
        tray = holder
        primary = tracks
        hasContentChanged = tracks != null && autoResolve
    }

    /**
     * Strategy 4 starts unpaused at the range's start and unfinished; `advance` and `setElapsed`
     * then drive it.
     */
    constructor(range: ClosedRange<Duration>) {
        strategy = 4
        primary = range
        val start = range.start
        val tracker = Timestamped()
        tracker.timestamp = start
        tracker.isPaused = false
        tray = tracker
        hasContentChanged = false
    }
}
