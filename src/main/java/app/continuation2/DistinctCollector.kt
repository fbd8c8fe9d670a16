/*
 * Collects a flow into the given collector through a SwitchingFlowCollector of kind 14, sharing an
 * object slot with it that holds CoroutineSymbols.sentinel before collection starts.
 */
package app.continuation2

import app.flow5.CoroutineSymbols
import app.reels2.SwitchingFlowCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun distinctCollect(
    collector: FlowCollector<Any?>,
    flow: Flow<Any?>,
    transform: kotlin.jvm.functions.Function2<Any?, Any?, Any?>
) {
    val ref = Ref.ObjectRef<Any?>()
    ref.element = CoroutineSymbols.sentinel
    val proxy = SwitchingFlowCollector(ref, transform, collector, 14)
    flow.collect(proxy)
}
