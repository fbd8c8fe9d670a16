/*
 * Passes upstream values on in one of two modes picked by kind: 0 looks up a template by id in
 * each UserTemplates and emits it decoded, or null, to target; any other kind stores in target a
 * flag joining the emitted Boolean with a predicate over the screen state. The untyped arguments
 * are cast to the types of that mode on each emission.
 */
package app.templates

import app.analytics.tasks.Flow2
import app.screen.TemplateScreenState
import app.state.MutableState2
import app.state.MutableStateHolder
import com.landetia.android.app.templates.proto.UserTemplates
import kotlinx.coroutines.flow.FlowCollector

class TemplateFlowCollector2(private val target: Any?, private val source: Any?, private val predicate: Any?, private val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val templates = value as UserTemplates
                val flowStore = source as Flow2
                val templateId = predicate as String
                val list = templates.templatesList
                // The stored templates are looked up by id with a binary search
                val idx = list.binarySearch { it.id.compareTo(templateId) }
                // A negative index from a missed search makes getOrNull return null.
                val template = list.getOrNull(idx)
                val mapped = template?.let { Flow2.decodeTemplate(flowStore, it.data) }
                val collector = target as FlowCollector<Any?>
                collector.emit(mapped)
            }
            else -> {
                // The predicate is read and called only when the value is true.
                val ready = (value as Boolean) && run {
                    val pred = (predicate as MutableState2).value as (Any?, Any?) -> Boolean
                    val screenState = source as TemplateScreenState
                    pred(screenState.engine.currentState(), screenState.layers.value)
                }
                (target as MutableStateHolder).value = ready
            }
        }
    }
}
