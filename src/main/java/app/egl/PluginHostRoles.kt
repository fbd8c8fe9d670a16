/*
 * One class takes many small roles: each constructor stores a kind number and a target object, and
 * each method casts target to the type its role needs, so a method called on a host built for
 * another role fails with a ClassCastException. The roles include parsing MP4-packed WebVTT cue
 * boxes, applying window insets to a CoordinatorLayout, evaluating multi-dimensional curves built
 * from arcs, routing paging hints, holding a processing state, running snap animations and
 * reporting render errors. Kind and target are the only shared state; they are set once in the
 * constructor and then read by the matching methods.
 */
package app.egl

import analytics.RenderErrorEvent
import analytics.RenderSource
import android.media.AudioAttributes
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import animation.AnimationStates
import animation.Arc
import animation.DecaySpec
import animation.TargetSpec
import assets.CombinedAssets
import assets.SharedAssets
import assetstores.RendererAssets
import assetstores.ShaderAssets
import bundle.SharedBundle
import bundle.SubAppLabels
import callbacks.BoundAction
import com.google.android.gms.internal.measurement.O1_2
import content.ImageReference
import cues.TextCue
import cues.TextCueBuilder
import ecs.App
import ecs.Schedule
import editor.StoryEditorController
import errors.Throwables
import fetch.FetchError
import fetch.FetchFailed
import fetch.FetchRequest
import fetch.FetchedImage
import fetch.NotFound
import gif.GifFrames
import gifassets.GifFramesAssets
import holders.ValueHolder
import image.Image
import image.ImageAssets
import imageloader.ImageLoader
import imageresult.ImageFailure
import imageresult.ImageMissing
import imaging.ImageOptions
import insets.InsetsListener
import insets.InsetsSnapshot
import isolation.RunQueue
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import layout.BehaviorLayoutParams
import logging.Logger
import media.ByteReader
import media.Platform
import media.Preconditions
import media.ResultConsumer
import outcomes.Failure
import outcomes.Outcome
import outcomes.Success
import paging.HintFlowHolder
import paging.IsolatedRun
import paging.IsolationCancellation
import paging.LoadDirection
import paging.PageAccessHint
import paging.PageConfig
import paging.PageHint
import paging.PageSnapshot
import paging.PagedFetcher
import paging.RetryListener
import paging.SourceFactoryCall
import paging.ViewportHintListener
import player.VideoPlayer
import plugins.Plugin
import processing.ProcessingState
import raise.RaiseScope
import render.RenderErrorListener
import renderer.RendererAsset
import shader.Shader
import shared.HintStates
import shared.RaiseResults
import snapping.SnapAnimations
import snapping.SnapResult
import snapshot.EqualityPolicies
import snapshot.MutableValue
import snapshot.MutableValues
import sources.SourceFactory
import steps.StepCallback
import subtitles.CueParser
import subtitles.ParseOptions
import subtitles.TimedCues
import supply.ValueSupplier
import support.AttributesApi29
import support.AttributesApi32
import support.AudioAttributesSpec
import support.FloatMath
import tasks.FailureListener
import text.TextCharsets
import webvtt.CueInfoBuilder
import webvtt.WebvttCues

// The kinds of the merged PluginHost that are not built (README): each waits on the names it casts to or calls
// (mostly library classes under short names: paging, insets, media's subtitle parser, snapshot state). PluginHost.kt
// keeps kind 13 (the sticker picker's image loader), kind 0's stores with its label and the members whose names stand.
/**
 * Shared implementation behind several small components; [kind] selects the behaviour
 * and [target] holds the state that behaviour works on.
 */
class PluginHost : Plugin, CueParser, InsetsListener, ValueSupplier, RetryListener, ViewportHintListener,
    FailureListener, RenderErrorListener {

    /**
     * Meant for the host built from the retry event bus (kind 17): it passes Unit to that bus's p.
     */
    override fun retry() {
        (target as O1_2).p(Unit)
    }

    /**
     * Works only when target is a ValueHolder; any other target throws on the cast.
     */
    override fun supply(): Any? {
        return (target as ValueHolder).value
    }

    /**
     * Video errors are both tracked in the controller's analytics under the Storymaker source and
     * logged; audio errors below are only logged.
     */
    override fun onVideoError(throwable: Throwable) {
        (target as StoryEditorController).analytics.track(RenderErrorEvent(RenderSource.Storymaker))
        Logger.error("video render error", "StoryEditorRender", throwable)
    }

    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val layout = target as CoordinatorLayout
        // Only runs when the insets differ from the layout's stored ones, so a repeated dispatch
        // of equal insets causes no new layout pass.
        if (layout.mLastInsets != insets) {
            layout.mLastInsets = insets
            val topInset = insets.topInset()
            var index = 0
            val drawBackground: Boolean
            if (topInset > 0) {
                drawBackground = true
            } else {
                drawBackground = false
            }
            layout.mDrawStatusBarBackground = drawBackground
            // The layout skips drawing only when it has neither a status bar background nor a
            // background drawable; for example a top inset of 24 makes drawBackground true, so
            // drawing stays on.
            layout.setWillNotDraw(!drawBackground && layout.background == null)
            val impl = insets.impl
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                while (index < childCount) {
                    val child = layout.getChildAt(index)
                    if (child.fitsSystemWindows && (child.layoutParams as BehaviorLayoutParams).behavior != null && impl.isConsumed()) {
                        break
                    }
                    index++
                }
            }
            layout.requestLayout()
        }
        // The same insets object is handed back, not a consumed copy, so the view's dispatch sees
        // them unchanged.
        return insets
    }

    override fun onAudioError(throwable: Throwable) {
        Logger.error("audio render error", "StoryEditorRender", throwable)
    }

    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer) {
        val reader = target as ByteReader
        // The reader's limit becomes offset + length and reading starts at offset, so only the
        // given slice of data is parsed.
        reader.reset(offset + length, data)
        reader.setPosition(offset)
        val cues = ArrayList<TextCue>()
        while (reader.bytesLeft() > 0) {
            Preconditions.checkArgument(reader.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val boxSize = reader.readInt()
            // Four bytes of the size field are already read, so boxSize - 4 must still fit; a box
            // of size 20 needs at least 16 bytes left.
            Preconditions.checkArgument(boxSize >= 8 && boxSize - 4 <= reader.bytesLeft(), "Invalid Mp4Webvtt Top Level box size found.")
            // 'vttc' cue box
            if (reader.readInt() == 1987343459) {
                // The box size counts its own 8-byte header, so only the body is walked for child
                // boxes.
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var builder: TextCueBuilder? = null
                while (remaining > 0) {
                    Preconditions.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.")
                    val childSize = reader.readInt()
                    val childType = reader.readInt()
                    remaining -= 8
                    // Each child size also counts its 8-byte header; the payload is decoded as
                    // UTF-8 straight from the reader's array and then skipped.
                    val payloadLength = childSize - 8
                    Preconditions.checkArgument(payloadLength >= 0 && payloadLength <= remaining, "Invalid vtt cue box size found.")
                    val payload = String(reader.data, reader.position, payloadLength, TextCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // 'sttg' settings box
                    if (childType == 1937011815) {
                        val info = CueInfoBuilder()
                        WebvttCues.parseSettings(payload, info)
                        // A later settings box in the same cue replaces the builder from an
                        // earlier one.
                        builder = info.toCueBuilder()
                        continue
                    }
                    // 'payl' payload box
                    if (childType == 1885436268) {
                        // Characters up to and including space are trimmed from both ends before
                        // the text is parsed.
                        text = WebvttCues.parseText(null, payload.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A cue box with no payload box still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: TextCue
                // With settings the parsed builder carries the cue's layout; without them a
                // default builder is used, so every cue box produces exactly one cue.
                if (builder != null) {
                    builder.text = text
                    cue = builder.build()
                } else {
                    val info = CueInfoBuilder()
                    info.text = text
                    cue = info.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // Any other top-level box is skipped by its body length, leaving the reader at the
            // next box header.
            reader.skipBytes(boxSize - 8)
        }
        // All cues are handed over at once with the same time value for both times; input with no
        // cue boxes still emits an empty list.
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Uses the page snapshot of the kind 16 constructor; only a PageAccessHint is passed as the
     * access value, every other hint passes null.
     */
    override fun onHint(hint: PageHint) {
        val snapshot = target as PageSnapshot
        val states = snapshot.hintStates
        val access = if (hint is PageAccessHint) hint else null
        val action = BoundAction(hint, 12)
        (states.target as HintStates).update(access, action)
    }

    /**
     * Both paths start an animation state at 0 with the given velocity; kind 23 decays from there
     * with the DecaySpec target.
     */
    suspend fun animateSnap(scope: ScrollHandle, offset: Float, velocity: Float, onStep: StepCallback): SnapResult {
        when (kind) {
            23 -> {
                return SnapAnimations.animateDecay(
                    scope, offset, AnimationStates.create(0.0f, velocity, 28), target as DecaySpec, onStep
                )
            }
            else -> {
                // Other kinds animate toward the offset's size in the velocity's direction: offset
                // -30 with velocity 500 gives a target of 30.
                val floatValue = offset
                val floatValue1 = velocity
                val state = AnimationStates.create(0.0f, floatValue1, 28)
                val abs = Math.abs(floatValue)
                return SnapAnimations.animateToTarget(
                    scope, Math.signum(floatValue1) * abs, floatValue, state, target as TargetSpec, onStep
                )
            }
        }
    }

    /**
     * Closing the producer with the exception ends its channel so the collector sees the failure.
     */
    override fun onFailure(exception: Exception) {
        (target as ProducerScope<*>).close(exception)
    }

    fun languageFlow(): SharedFlow<*> {
        return (target as SharedFlowPair).shared
    }

    /** Writes the position at [time] into [output], extrapolating linearly outside the covered range. */
    fun position(time: Float, output: FloatArray) {
        // Rows are time segments and columns are arcs; each arc fills two output floats, so output
        // needs at most twice as many floats as a row has arcs.
        val arcs = target as Array<Array<Arc>>
        var index = 0
        var start = arcs[0][0].startTime
        // Inside the covered range the first row whose arcs end at or after time gives the value:
        // with rows [0,1] and [1,2], time 1.5 skips row 0 and is read from row 1.
        if (!(time < start) && !(time > arcs[arcs.size - 1][0].endTime)) {
            val length = arcs.size
            var found = false
            for (row in 0 until length) {
                var out = 0
                var col = 0
                while (out < output.size) {
                    val arc = arcs[row][col]
                    if (time <= arc.endTime) {
                        if (arc.linear) {
                            val startTime = arc.startTime
                            val inverseSpan = arc.inverseSpan
                            val endX = arc.endX
                            val startX = arc.startX
                            // Linear arcs interpolate start and end by the fraction (time -
                            // startTime) * inverseSpan; curved arcs are set to time and scaled and
                            // offset.
                            output[out] = FloatMath.interpolate(endX, startX, (time - startTime) * inverseSpan, startX)
                            val endY = arc.endY
                            val startY = arc.startY
                            output[out + 1] = FloatMath.interpolate(endY, startY, (time - startTime) * inverseSpan, startY)
                        } else {
                            arc.setPoint(time)
                            val current = arcs[row][col]
                            output[out] = current.scaleX * current.pointX + current.offsetX
                            output[out + 1] = current.scaleY * current.pointY + current.offsetY
                        }
                        found = true
                    }
                    out += 2
                    col++
                }
                if (found) {
                    return
                }
            }
            return
        }
        val row: Int
        // Past the end the last row's end is used as the base time; before the start the first row
        // and its start time are used.
        if (time > arcs[arcs.size - 1][0].endTime) {
            row = arcs.size - 1
            start = arcs[arcs.size - 1][0].endTime
        } else {
            row = 0
        }
        // The value outside the range is the boundary value plus slope times delta: end 2, time
        // 2.5 gives delta 0.5 added along the boundary slope.
        val delta = time - start
        var col = 0
        while (index < output.size) {
            val arc = arcs[row][col]
            if (arc.linear) {
                val startTime = arc.startTime
                val inverseSpan = arc.inverseSpan
                val endX = arc.endX
                val startX = arc.startX
                val x = FloatMath.interpolate(endX, startX, (start - startTime) * inverseSpan, startX)
                // For linear arcs offsetX and offsetY act as the constant slope, matching what
                // slope returns for them.
                output[index] = arc.offsetX * delta + x
                val endY = arc.endY
                val startY = arc.startY
                val y = FloatMath.interpolate(endY, startY, (start - startTime) * inverseSpan, startY)
                output[index + 1] = arc.offsetY * delta + y
            } else {
                arc.setPoint(start)
                val current = arcs[row][col]
                val x = current.scaleX * current.pointX + current.offsetX
                output[index] = current.slopeX() * delta + x
                val next = arcs[row][col]
                val y = next.scaleY * next.pointY + next.offsetY
                output[index + 1] = next.slopeY() * delta + y
            }
            index += 2
            col++
        }
    }

    /** Writes the slope at [time], clamped to the covered range, into [output]. */
    fun slope(time: Float, output: FloatArray) {
        // Times outside the range read the boundary slope: with range [0,2], time 3 gives the
        // slope at 2.
        var clamped = time
        val arcs = target as Array<Array<Arc>>
        val start = arcs[0][0].startTime
        if (clamped < start) {
            clamped = start
        } else if (clamped > arcs[arcs.size - 1][0].endTime) {
            clamped = arcs[arcs.size - 1][0].endTime
        }
        val length = arcs.size
        var found = false
        for (row in 0 until length) {
            var out = 0
            var col = 0
            while (out < output.size) {
                val arc = arcs[row][col]
                if (clamped <= arc.endTime) {
                    // A linear arc's slope is constant, so no point needs to be set.
                    if (arc.linear) {
                        output[out] = arc.offsetX
                        output[out + 1] = arc.offsetY
                    } else {
                        arc.setPoint(clamped)
                        output[out] = arcs[row][col].slopeX()
                        output[out + 1] = arcs[row][col].slopeY()
                    }
                    found = true
                }
                out += 2
                col++
            }
            if (found) {
                return
            }
        }
    }

    fun currentState(): ProcessingState {
        // Reads the snapshot value made by the kind 7 constructor.
        return (target as MutableValue<ProcessingState>).value
    }

    /**
     * Kind 0 installs a shared bundle (kind 2's audio and kind 3's fixed-duration video player factories
     * stand in PluginHost.kt).
     */
    override fun install(app: App) {
        // Only kind 0 with a non-null bundle does anything; every other kind returns without
        // touching the app.
        when (kind) {
            0 -> {
                val bundle = target as SharedBundle?
                if (bundle != null) {
                    val resources = app.resources
                    // The image, renderer and shader stores are layered in PluginHost.kt.
                    val sharedAssets = bundle.sharedAssets
                    // The video and audio player stores are layered in PluginHost.kt.
                    val gifAssets = resources.get(GifFramesAssets.Key) as GifFramesAssets?
                    if (gifAssets != null) {
                        val shared = sharedAssets[GifFrames::class] as SharedAssets<GifFrames>
                        val combined = CombinedAssets(gifAssets, shared)
                        resources.insert(GifFramesAssets(combined))
                    }
                    // The bundle system and resources are added in PluginHost.kt.
                }
                return
            }
        }
    }

    fun hintFlow(loadType: LoadDirection): MutableSharedFlow<*> {
        val ordinal = loadType.ordinal
        val states = target as HintStates
        val flow: MutableSharedFlow<*>
        // Ordinal 1 reads the start hints and ordinal 2 the end hints; any other ordinal, such as
        // 0, throws.
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw IllegalArgumentException("invalid load type for hints")
            }
            flow = (states.endHints as HintFlowHolder).flow
        } else {
            flow = (states.startHints as HintFlowHolder).flow
        }
        return flow
    }

    /**
     * Runs block in a new coroutine scope through IsolatedRun with the given priority; when this
     * runner's own IsolationCancellation ends it, the call returns normally instead of throwing.
     */
    suspend fun runExclusive(priority: Int, block: suspend () -> Unit) {
        try {
            coroutineScope(IsolatedRun(this, priority, block, null))
        } catch (cancellation: IsolationCancellation) {
            // Only swallow cancellations raised for this runner.
            if (cancellation.runner !== this) {
                throw cancellation
            }
        }
    }

    fun updateState(value: ProcessingState) {
        // A completed state is not moved back to processing.
        if (currentState() == ProcessingState.Complete && value == ProcessingState.Processing) {
            return
        }
        (target as MutableValue<ProcessingState>).value = value
    }

    constructor(config: PageConfig, pagingSourceFactory: SourceFactory) {
        kind = 18
        // Kind 18 keeps only the fetcher's flow of pages, built from the source factory and
        // config.
        target = PagedFetcher(SourceFactoryCall(pagingSourceFactory, null), null, config).flow
    }

    constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) {
        kind = 11
        // There is one row of arcs per interval between consecutive times, so three times give two
        // rows.
        val count = times.size - 1
        val arcs = arrayOfNulls<Array<Arc>>(count)
        var lastMode = 1
        var mode = 1
        for (i in 0 until count) {
            // Mode 0 maps to 3, modes 1 and 2 are kept and remembered, 3 alternates starting with
            // 2, 4 and 5 pass through, and any other value keeps the previous row's mode.
            when (modes[i]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    // Alternates between the two directions.
                    if (lastMode != 1) {
                        lastMode = 1
                    } else {
                        lastMode = 2
                    }
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val row = values[i]
            val half = row.size / 2
            // Each arc takes one pair of values from row i and the same pair from row i + 1: four
            // values per row give two arcs, over indices 0-1 and 2-3.
            val arcCount = row.size % 2 + half
            val rowArcs = arrayOfNulls<Arc>(arcCount)
            for (j in 0 until arcCount) {
                val k = j * 2
                rowArcs[j] = Arc(
                    mode, times[i], times[i + 1], values[i][k], values[i][k + 1],
                    values[i + 1][k], values[i + 1][k + 1]
                )
            }
            arcs[i] = rowArcs as Array<Arc>
        }
        target = arcs
    }

    constructor(flag: Boolean) {
        kind = 19
        // Kind 19 hands this host and the flag to a new RunQueue.
        target = RunQueue(this, flag)
    }

    constructor(spec: AudioAttributesSpec) {
        kind = 6
        val builder = AudioAttributes.Builder()
        // Content type, flags and usage are fixed here; the capture policy is set only from SDK 29
        // and spatialization only from SDK 32, the levels where those setters exist.
        val configured = builder.setContentType(0).setFlags(0).setUsage(1)
        val sdk = Platform.SDK_INT
        if (sdk >= 29) {
            AttributesApi29.setCapturePolicy(configured, 1)
        }
        if (sdk >= 32) {
            AttributesApi32.setSpatialization(configured, 0)
        }
        target = configured.build()
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 15 gets hint states bound to this host; every other kind gets a fresh
            // ByteReader, the one parse reads through.
            15 -> target = HintStates(this)
            else -> target = ByteReader()
        }
    }

    constructor(initialState: ProcessingState) {
        kind = 7
        // The structural policy makes writing a state equal to the current one count as no change.
        target = MutableValues.create(initialState, EqualityPolicies.Structural)
    }

    constructor(retryEventBus: O1_2) {
        kind = 17
        // Kind 17 keeps the bus that retry sends to.
        target = retryEventBus
    }

    constructor(pageFetcherSnapshot: PageSnapshot) {
        // Kind 16 keeps the snapshot whose hint states onHint updates.
        kind = 16
        target = pageFetcherSnapshot
    }
}
