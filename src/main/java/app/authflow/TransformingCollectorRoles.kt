/*
 * Passes each upstream value through the branch that mode selects, then forwards the result to
 * delegate. Some branches replace the value: one emits a default ToggleState, one a flow that runs
 * timedInitFlow, and one a SessionFlow around a session's tracked output. One turns a packed size
 * into a Size2 or drops it, one lets only LoadedState values through, and one reduces a
 * LoadedState to a list of per-layer triples. Nothing is kept between emits, and a mode without a
 * branch forwards nothing.
 */
package app.authflow

import actions.SessionAction
import app.datatypes.Uri2
import completion.sessionCompletion
import editor.LoadedState
import app.editor5.TemplateOpened2
import geometry.PackedSize
import app.gesture.SelectionState
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import messages.timedInitFlow
import presets.Presets
import sessions.Session
import sessions.SessionFlow
import sessions.sessionStart
import size.Defaults
import size.Dimension
import app.image.size.Size2
import state.ToggleState

// The modes of the merged TransformingCollector that are not built (README): 2, 7, 12, 14, 15 and 16. The
// other modes are built in TransformingCollector.kt.
/**
 * Applies one of several transformations or filters, selected by [mode],
 * to each value before forwarding it to [delegate].
 */
class TransformingCollector(
    val delegate: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    constructor(delegate: FlowCollector<Any?>) : this(delegate, 3)

    override suspend fun emit(value: Any?) {
        when (mode) {
            2 -> {
                // Every value is replaced by the default state
                delegate.emit(ToggleState(Presets.DEFAULT, false))
            }
            7 -> {
                // The inner flow is cold: timedInitFlow(value) runs each time a consumer of
                // delegate collects it, not during this emit.
                delegate.emit(flow {
                    timedInitFlow(value)
                })
            }
            12 -> {
                val session = value as Session
                // onStart calls sessionStart before the tracker's first value, and onCompletion
                // calls sessionCompletion when that flow ends by completion, error or
                // cancellation. Neither hook runs until the SessionFlow is collected.
                val trackedOutput = session.tracker.source
                    .onStart { sessionStart(session) }
                    .onCompletion { sessionCompletion(3, session) }
                delegate.emit(SessionFlow(trackedOutput, session.parent.sink, session.parent.mutex, SessionAction(session, 1)))
            }
            14 -> {
                // Unspecified maps to ORIGINAL; sizes below half a pixel are dropped
                val packedSize = value as PackedSize
                val sizeValue = packedSize.value
                // Both dimensions NaN
                val size = if (sizeValue == 9205357640488583168L) {
                    Size2.ORIGINAL
                } else if (!(PackedSize.widthOf(sizeValue) >= 0.5 && PackedSize.heightOf(sizeValue) >= 0.5)) {
                    null
                } else {
                    // Positive infinity becomes Defaults.fallback, and a finite side rounds to the
                    // nearest integer with ties going up. So 99.5 x 0.5 gives
                    // Size2(Dimension(100), Dimension(1)).
                    val w = if (PackedSize.widthOf(sizeValue).isInfinite() || PackedSize.widthOf(sizeValue).isNaN()) {
                        Defaults.fallback
                    } else {
                        Dimension(PackedSize.widthOf(sizeValue).roundToInt())
                    }
                    val h = if (PackedSize.heightOf(sizeValue).isInfinite() || PackedSize.heightOf(sizeValue).isNaN()) {
                        Defaults.fallback
                    } else {
                        Dimension(PackedSize.heightOf(sizeValue).roundToInt())
                    }
                    Size2(w, h)
                }
                if (size != null) {
                    delegate.emit(size)
                }
            }
            15 -> {
                if (value is LoadedState) {
                    delegate.emit(value)
                }
            }
            16 -> {
                val state = value as LoadedState
                // Each layer becomes (id, level, simple name of its media item's runtime class). A
                // scene with no layers still emits an empty list.
                val results = state.scene.layers.map { layer ->
                    Triple(
                        layer.id,
                        layer.level,
                        layer.mediaItem.item::class.java.simpleName
                    )
                }
                delegate.emit(results)
            }
        }
    }
}
