package app.authflow

import actions.SessionAction
import app.datatypes.Uri2
import com.landetia.android.app.core.model.survey.Survey
import app.survey.stats.SurveyStats
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import completion.sessionCompletion
import editor.LoadedState
import app.editor5.TemplateOpened2
import geometry.PackedSize
import app.gesture.CoverTapState
import app.gesture.SelectionState
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import loading.LoadStatus
import messages.timedInitFlow
import presets.Presets
import sessions.Session
import sessions.SessionFlow
import sessions.sessionStart
import size.Defaults
import size.Dimension
import app.image.size.Size2
import state.ToggleState

/**
 * Applies one of several transformations or filters, selected by [mode],
 * to each value before forwarding it to [delegate].
 */
class TransformingCollector(
    val delegate: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Mode 3 is the survey-stats lookup.
     */
    constructor(delegate: FlowCollector<Any?>) : this(delegate, 3)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null value or a null second emits null. A non-Pair value throws.
                delegate.emit((value as Pair<*, *>?)?.second)
            }
            1 -> {
                // Only null values are forwarded
                if (value == null) {
                    delegate.emit(value)
                }
            }
            2 -> {
                // Every value is replaced by the default state
                delegate.emit(ToggleState(Presets.DEFAULT, false))
            }
            3 -> {
                val map = value as Map<*, *>?
                val stats = map?.get(Survey.ImproveLift2) as SurveyStats?
                    ?: SurveyStats.EMPTY
                delegate.emit(stats)
            }
            4 -> {
                val loadInfo = value as TemplateLoadInfo
                if (loadInfo.status == LoadStatus.LOADED) {
                    delegate.emit(loadInfo)
                }
            }
            5 -> {
                val loadInfo = value as TemplateLoadInfo
                val uri = Uri2(loadInfo.fileUri)
                delegate.emit(uri)
            }
            6 -> {
                // A null value becomes 0u. A negative Int wraps, so -1 becomes 4294967295u.
                val count = (value as Int?)?.toUInt() ?: 0u
                delegate.emit(count)
            }
            7 -> {
                delegate.emit(flow {
                    timedInitFlow(value)
                })
            }
            8 -> {
                // toInt truncates, so 0.9 is dropped here, while mode 9 forwards it as zero.
                if ((value as Number).toInt() <= 0) return
                delegate.emit(value)
            }
            9 -> {
                if ((value as Number).toInt() != 0) return
                delegate.emit(value)
            }
            10 -> {
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
            11 -> {
                // Wrong types are skipped silently here, where most other modes throw on the cast.
                val opened = value as? TemplateOpened2 ?: return
                delegate.emit(opened)
            }
            12 -> {
                val session = value as Session
                val trackedOutput = session.tracker.source
                    .onStart { sessionStart(session) }
                    .onCompletion { sessionCompletion(3, session) }
                delegate.emit(SessionFlow(trackedOutput, session.parent.sink, session.parent.mutex, SessionAction(session, 1)))
            }
            13 -> {
                val pair = value as Pair<*, *>
                // Null seconds are skipped, unlike mode 0, which forwards them.
                pair.second?.let { delegate.emit(it) }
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
                    // roundToInt throws on NaN and saturates on infinity, so non-finite sides use
                    // Defaults.fallback. For example, width 12.5 rounds to 13, while height 0.4
                    // drops the whole size above.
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
                val results = state.scene.layers.map { layer ->
                    Triple(
                        layer.id,
                        layer.level,
                        layer.mediaItem.item::class.java.simpleName
                    )
                }
                delegate.emit(results)
            }
            17 -> {
                val state = value as SelectionState?
                val id = state?.id
                delegate.emit(id)
            }
            18 -> {
                val state = value as CoverTapState?
                val matchedId = state?.stateId
                delegate.emit(matchedId)
            }
            19 -> {
                // Modes 10, 19 and any unlisted mode behave alike. A null value throws on the
                // cast.
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
            else -> {
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
        }
    }
}
