/*
 * Collects a flow through a SwitchingFlowCollector of kind 15, passing the predicate, the
 * downstream collector and a boolean flag set to true before collection.
 */
package app.continuation2

import app.reels2.SwitchingFlowCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun flagFilter(
    collector: FlowCollector<Any?>,
    flow: Flow<Any?>,
    predicate: kotlin.jvm.functions.Function1<Any?, Any?>
) {
    val flag = Ref.BooleanRef()
    flag.element = true
    val proxy = SwitchingFlowCollector(flag, predicate, collector, 15)
    flow.collect(proxy)
}
