package app.update

import app.reels2.SwitchingFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over [source] whose collector kind picks what is emitted. Kind 3
 * (ReelTemplateSource.observePreviews): each list that [source] emits is resolved by [second], an
 * ItemResolver, for the request [third] (SwitchingFlowCollector kind 9).
 */
class SourceFlow(
    val source: Flow<*>,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            3 -> source.collect(SwitchingFlowCollector(collector, second, third, 9))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
