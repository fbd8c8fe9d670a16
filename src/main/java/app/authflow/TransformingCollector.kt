/*
 * Passes each value a flow emits through one branch chosen by the integer mode. That branch either
 * maps the value (to a pair's second element, survey stats, a Uri2, an unsigned count or an id) or
 * filters it. The delegate gets at most one emit per incoming value. A value whose type does not
 * match its mode's cast throws instead of being forwarded.
 */
package app.authflow

import app.editor5.TemplateOpened2
import app.gesture.SelectionState
import kotlinx.coroutines.flow.FlowCollector
import app.datatypes.Uri2
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import app.gesture.CoverTapState
import templates.PageIndexResult
import app.survey.stats.SurveyId
import app.survey.stats.SurveyStats

/**
 * Applies one of several transformations or filters, selected by [mode],
 * to each value before forwarding it to [delegate].
 */
class TransformingCollector(
    val delegate: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Defaults to mode 3, so a collector built with only a delegate pulls the survey stats out of
     * a map.
     */
    constructor(delegate: FlowCollector<Any?>) : this(delegate, 3)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null pair is not dropped here; it forwards null.
                delegate.emit((value as Pair<*, *>?)?.second)
            }
            1 -> {
                // Only null values are forwarded
                if (value == null) {
                    delegate.emit(value)
                }
            }
            3 -> {
                // A null map and a missing key both fall back to SurveyStats.EMPTY.
                val map = value as Map<*, *>?
                val stats = map?.get(SurveyId.ImproveLift2) as SurveyStats?
                    ?: SurveyStats.EMPTY
                delegate.emit(stats)
            }
            4 -> {
                val loadInfo = value as TemplateLoadInfo
                if (loadInfo.status == PageIndexResult.LOADED) {
                    delegate.emit(loadInfo)
                }
            }
            5 -> {
                val loadInfo = value as TemplateLoadInfo
                val uri = Uri2(loadInfo.fileUri)
                delegate.emit(uri)
            }
            6 -> {
                // Null becomes 0u, and toUInt reinterprets negatives, so -1 becomes 4294967295u.
                val count = (value as Int?)?.toUInt() ?: 0u
                delegate.emit(count)
            }
            8 -> {
                // The number is truncated before the check, so 0.5 becomes 0 and is dropped.
                if ((value as Number).toInt() <= 0) return
                delegate.emit(value)
            }
            9 -> {
                // Only a value that truncates to zero passes, so 0.9 and -0.5 are forwarded as
                // well.
                if ((value as Number).toInt() != 0) return
                delegate.emit(value)
            }
            10 -> {
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
            11 -> {
                // Unlike the other modes, a value of the wrong type is skipped without throwing.
                val opened = value as? TemplateOpened2 ?: return
                delegate.emit(opened)
            }
            13 -> {
                val pair = value as Pair<*, *>
                // The pair itself must be non-null, but a null second element is dropped instead
                // of forwarded as in mode 0.
                pair.second?.let { delegate.emit(it) }
            }
            17 -> {
                val state = value as SelectionState?
                val id = state?.id
                delegate.emit(id)
            }
            18 -> {
                val state = value as CoverTapState?
                val matchedId = state?.id
                delegate.emit(matchedId)
            }
            19 -> {
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
            // The modes not built yet (TransformingCollectorRoles.kt).
            2, 3, 4, 7, 12, 14, 15, 16, 18 -> throw NoWhenBranchMatchedException()
            else -> {
                // Any mode without its own branch ends up here, such as 20 or -1. It forwards only
                // true and throws for a value that is not a Boolean.
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
        }
    }
}
